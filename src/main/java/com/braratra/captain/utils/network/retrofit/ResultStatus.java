/*
 * Server status codes read from a response's message type; RxObserver compares against SUCCESS,
 * USER_TIMEOUT, SQL and SYS_ERROR to choose between success, the timeout dialog and error toasts.
 */
package com.braratra.captain.utils.network.retrofit;

/**
 * 返回状态
 */

public class ResultStatus {

    /**
     * Matched with ==, so each value must equal the server's code exactly.
     */
    public static final int SUCCESS = 10000;//成功
    public static final int FAIL = 10001;//失败
    public static final int PARAM_ERROR = 10002;//参数错误
    public static final int REPEAT = 10003;//重复提交
    public static final int USER_NO_LOGIN = 10004;//用户未登陆
    public static final int USER_ERROR = 10005;//用户名或密码错误
    public static final int USER_LOCKED = 10006;//账号被锁定
    public static final int USER_TIMEOUT = 10007;//用户登陆超期
    public static final int USER_AUTHORIZATION_EXPIRE = 10008;//用户权限过期
    public static final int NO_PSERMISSION = 10009;//没有权限
    public static final int LOGISTICS_ID_IS_NOT_NULL = 10010;
    public static final int CHECK = 19999;//验证错误
    public static final int SYS_ERROR = 20000;//系统错误
    public static final int SQL = 30000;//数据库错误
    public static final int LANDFALL = 10015;

}

/*
 * Collects shared constants: integer codes used as event or message identifiers, one of which the
 * application posts inside an EventBus Event, plus search request and result codes, type tags,
 * request parameter names, intent extra keys and a relative image path.
 */
package com.braratra.captain.base;

/**
 * 常量类
 * 定义程序中需要使用的常量，便于统一管理，统一修改
 */
public class Constant {
    //主页面代办事项状态
    public static final int UPDATE_MAIN_TODO_COUNT = 4;

    public static final int UPDATE_HOME_USER_FUNCTION = 3;

    //单车/线路/组织搜索
    public static final int SEARCH_REQUESTCODE = 0x1001;
    /**
     * 0x1001 and 0x1002 are 4097 and 4098, well above the small integer codes elsewhere in this
     * class.
     */
    public static final int SEARCH_RESULTCODE = 0x1002;
    //司机选择更新
    public static final int DRIVER_SELECT_UPDATE = 5;

    public static final String TYPE_ORGAN = "ORGAN";
    public static final String TYPE_TOP_ORGAN = "HOMEORGAN";
    public static final String TYPE_LOGIN = "OLOG0011";

    public static final String TYPE_DRIVER = "DRIVER";
    public static final String TYPE_CAR = "CAR";
    public static final String TYPE_LINE = "LINE";

    //接口字段
    public static final String KEY_PAGE = "page";
    /**
     * The page-size parameter is sent under the name rows.
     */
    public static final String KEY_PAGE_SIZE = "rows";
    public static final String KEY_ID = "ID";
    public static final String KEY_DATA = "DATA";
    //照片预览地址
    public static final String PREVIEW_IMAGE_URL = "driverInfo/previewDrvInterviewPhoto.htm";
    /**
     * KEY_TYPE and KEY_SECURITY_CODE are each equal to their own name as a string.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_SECURITY_CODE = "KEY_SECURITY_CODE";
    public static final int FINISH_ACTIVITY = 20;

    //日历选择
    public final static String SELECTED_DATE = "selectedDate";

    //找回密码验证成功
    public static final int RETRIEVE_PWD_VERIFY_SUCCESS = 6;
    //修改登录密码操作
    public static final int MODIFY_PWD_OPERATE = 9;
    //更改绑定手机号成功
    public static final int REPLACE_PHONE_SUCCESS = 7;
    //更改绑定手机号取消
    public static final int REPLACE_PHONE_CANCEL = 8;

    //绑定手机号成功
    public static final int BIND_PHONE_SUCCESS = 16;
    //首页今日报警消息数据
    public static final int HOME_TODAY_WARN_MSG_DATA = 1;
    /**
     * END_INTERVAL and END_TIME_SPAN are both 0, the only integer value repeated in this class.
     */
    public static final int END_INTERVAL = 0;
    public static final int END_TIME_SPAN = 0;
    //停止首页今日消息定时器
    public static final int STOP_HOME_TODAY_MSG_TIMER = 19;

    // 非大陆手机号跳转到账号登录
    public static final int NOT_MAINLAND_PHONE_JUMP = 18;
    //AI语音设置
    public static final String AI_VOICE_SETTING_ID = "APPSET0001";

    public static final int ADD_BEHAVIOR = 25;

    //一键处理完成（app内）
    public static final int ALL_DEAL = 22;

    //刷新组织
    public static final int UPDATE_ORGAN = 32;

    //面谈读取成功
    public static final int INTERVIEW_READ_SUCCESS = 21;
    /**
     * 23 sits between ALL_DEAL's 22 and LOGIN_SMS_VERIFY_SUCCESS's 24; none of the integer codes
     * besides the two zeros share a value.
     */
    public static final int UPDATE_FE_STATE_SUCCESS = 23;
    //登录短信验证成功
    public static final int LOGIN_SMS_VERIFY_SUCCESS = 24;
}

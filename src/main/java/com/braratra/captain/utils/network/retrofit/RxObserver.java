/*
 * Base RxJava observer for Retrofit calls whose emissions are BaseResponse objects: it checks the
 * server status code itself so subclasses only receive onSuccess for successful results, and it
 * turns server errors and transport exceptions into toasts or a session-timeout dialog. onNext
 * dispatches by status, onError classifies the exception, and private onErrors maps each
 * ErrorReason to a string resource or the dialog. onFinished runs once per stream, from either
 * onComplete or onError, since RxJava delivers only one of them.
 */
package com.braratra.captain.utils.network.retrofit;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParseException;
import com.braratra.captain.R;
import com.braratra.captain.base.ActivityManager;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.ui.login.ui.LoginFirstActivity;
import com.braratra.captain.ui.login.ui.LoginMoreActivity;
import com.braratra.captain.upush.DialogActivity;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.LogUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 注意此处的泛型，当前使用的是 BaseResponse 泛型是网络返回数据最外层的对象
 * 使用此观察者，外部就无需再判断 第一层的code
 *
 */

public abstract class RxObserver<T> extends DisposableObserver<T> {

    /**
     * 请求成功
     */
    protected abstract void onSuccess(T baseResponse);

    /**
     * 请求完成结束
     */
    protected abstract void onFinished();

    /**
     * 请求失败
     */
    protected void onFailure(Throwable throwable) {
    }


    /**
     * T must be a BaseResponse subtype, or the cast throws ClassCastException; a null emission
     * triggers no callback at all.
     */
    @Override
    public void onNext(T response) {
        Activity activity = ActivityManager.getInstance().getLastActivity();
        BaseResponse baseResponse = (BaseResponse) response;
        if (baseResponse != null) {
            if (baseResponse.getMsgType() == ResultStatus.SUCCESS) {
                onSuccess(response);
            } else if (baseResponse.getMsgType() == ResultStatus.USER_TIMEOUT) {
                // A session timeout shows the dialog but does not call onFailure, unlike every
                // other non-success code.
                onErrors(ErrorReason.REQUEST_TIMEOUT);
            } else {
                // A toast appears only when CommonUtil.checkStringEmpty reports the server message
                // as not empty; SQL and SYS_ERROR codes replace that message with the generic
                // system-error string.
                boolean checkStringEmpty = CommonUtil.checkStringEmpty(baseResponse.getMessage());
                if (!checkStringEmpty) {
                    if(baseResponse.getMsgType() == ResultStatus.SQL || baseResponse.getMsgType() == ResultStatus.SYS_ERROR) {
                        onErrors(ErrorReason.SYSTEM_ERROR);
                    } else {
                        ToastTools.showCustom(activity, baseResponse.getMessage());
                    }
                }
                // Runs for every non-success, non-timeout code, whether or not a toast was shown.
                onFailure(null);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("RxObserver onError","error = "+e.toString());
        if (e != null) {
            ActivityManager.getInstance().getLastActivity();
            // The raw exception text is toasted first, then onErrors adds the mapped friendly
            // message.
            ToastTools.showCustom(CloudCaptainApplication.getAppContext(), e.toString());
            if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                onErrors(ErrorReason.PARSE_ERROR);
            } else if (e instanceof ConnectException) {
                // ConnectException must be tested before its superclass SocketException;
                // UnknownHostException is grouped with connection errors.
                onErrors(ErrorReason.CONNECT_ERROR);
            } else if (e instanceof UnknownHostException) {
                onErrors(ErrorReason.CONNECT_ERROR);
            } else if (e instanceof SocketException) {
                onErrors(ErrorReason.SOCKET_ERROR);
            } else if (e instanceof SocketTimeoutException) {
                onErrors(ErrorReason.SOCKET_TIMEOUT);
            } else if (e instanceof HttpException) {
                onErrors(ErrorReason.HTTP_ERROR);
            } else {
                // Unrecognized exceptions get the HTTP error message, not the unknown-error one.
                onErrors(ErrorReason.HTTP_ERROR);
            }
        }
        // onFailure precedes onFinished, so subclasses see the failure before any cleanup.
        onFailure(e);
        onFinished();
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    /**
     * 显示注销的dialog
     */
    private static synchronized void ShowTimeOutDialog() {
        // The static lock and the shared DialogActivity.IsDone flag let only one timeout dialog
        // start while the flag stays set, even when several requests time out together.
        if (!DialogActivity.IsDone) {
            DialogActivity.IsDone = true;
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // context rather than an activity.
            CloudCaptainApplication.getAppContext().startActivity(new Intent(CloudCaptainApplication.getAppContext(),
                    DialogActivity.class).putExtra("type", "TIME_OUT").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void onErrors(ErrorReason reason) {
        switch (reason) {
            case REQUEST_TIMEOUT:
                // The dialog is skipped while either login activity is the last tracked activity.
                Class<? extends Activity> aClass = ActivityManager.getInstance().getLastActivity().getClass();
                if (!aClass.equals(LoginFirstActivity.class) && !aClass.equals(LoginMoreActivity.class)) {
                    ShowTimeOutDialog();
                }
                break;
            case HTTP_ERROR:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(),CloudCaptainApplication.getAppContext() .getString(R.string.error_http));
                break;
            case CONNECT_ERROR:
                // Connectivity decides the wording: with a network the server is blamed, without
                // one the user's network is.
                boolean isNet = CommonUtil.isNetworkConnected(CloudCaptainApplication.getAppContext());
                if (isNet) {
                    ToastTools.showCustom(CloudCaptainApplication.getAppContext(), CloudCaptainApplication.getAppContext() .getString(R.string.system_invalid));
                } else {
                    ToastTools.showCustom(CloudCaptainApplication.getAppContext(), CloudCaptainApplication.getAppContext() .getString(R.string.network_failed));
                }
                break;
            case SOCKET_TIMEOUT:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), CloudCaptainApplication.getAppContext() .getString(R.string.connect_timeout));
                break;
            case SOCKET_ERROR:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), CloudCaptainApplication.getAppContext() .getString(R.string.system_connection_failed));
                break;
            case PARSE_ERROR:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), CloudCaptainApplication.getAppContext() .getString(R.string.error_parse));
                break;
            case SYSTEM_ERROR:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), CloudCaptainApplication.getAppContext() .getString(R.string.error_system));
                break;
            // UNKNOWN_ERROR has no case of its own and lands here.
            default:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), CloudCaptainApplication.getAppContext() .getString(R.string.error_unknown));
                break;
        }
    }


    public enum ErrorReason {
        REQUEST_TIMEOUT, CONNECT_ERROR, PARSE_ERROR,
        UNKNOWN_ERROR, HTTP_ERROR, SOCKET_TIMEOUT,
        SOCKET_ERROR, SYSTEM_ERROR;
    }
}

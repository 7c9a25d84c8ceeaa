/*
 * Validates mobile numbers against a fixed pattern and wraps app-info lookups and dialing, passing
 * the process-name lookup to CommonUtil.
 */
package com.braratra.captain.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机相关：号码校验、拨号、应用信息
 */
public class PhoneHelper {

    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean phoneNumberValid(String phone) {
        // The number is trimmed before matching, so surrounding spaces pass, but inner spaces or a
        // leading +86 fail.
        return !TextUtils.isEmpty(phone) && PHONE_PATTERN.matcher(phone.trim()).matches();
    }

    /**
     * 当前进程名（主进程即包名）
     */
    public static String getAppProcessName(Context context) {
        return CommonUtil.getAppProcessName(context);
    }

    /**
     * 版本名，取不到时返回空串
     */
    public static String getAppVersion(Context context) {
        try {
            // versionName may itself be null when the package declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; the user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

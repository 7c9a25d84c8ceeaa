/*
 * Static helpers shared across screens: lenient string and number handling built on
 * checkStringEmpty and isNumber, file-name and URL pieces, resource and system lookups, and
 * intents for installing a package or dialing. Most string helpers treat null, an empty string and
 * the literal text "null" alike as empty, so fields that arrive as "null" fall back to defaults.
 * isReLoad and isReloadView compare an id with the selection CacheManage holds for a line, car or
 * driver.
 */
package com.braratra.captain.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.braratra.captain.enumerate.CarState;
import com.braratra.captain.enumerate.OrganType;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用工具
 */
public class CommonUtil {

    /* 字符串 */

    /**
     * null 转为空串
     */
    public static String stringToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 为空（null、空串或 "null"）时返回 true
     */
    public static boolean checkStringEmpty(String str) {
        // The trim applies only to the "null" check, so a string of spaces does not count as empty
        // here.
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 为空时返回 "0"
     */
    public static String stringToZero(String str) {
        return checkStringEmpty(str) ? "0" : str;
    }

    /**
     * 按分隔符拆成列表；分隔符为空时整串为一项
     */
    public static List<String> stringToList(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (checkStringEmpty(str)) {
            return list;
        }
        if (TextUtils.isEmpty(separator)) {
            list.add(str);
            return list;
        }
        // Pattern.quote makes the separator literal, so "." or "|" split on that character instead
        // of acting as regex. Empty pieces are dropped, so "a,,b" with "," gives [a, b].
        for (String item : str.split(java.util.regex.Pattern.quote(separator))) {
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 用分隔符连接列表
     */
    public static String strListToStr(List<String> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(separator == null ? "" : separator, list);
    }

    /**
     * 逗号分隔的字符串转为列表
     */
    public static List<String> Arrays2List(String str) {
        if (checkStringEmpty(str)) {
            return new ArrayList<>();
        }
        // Splits on a plain comma with no filtering: inner empty items stay and trailing ones
        // vanish, because String.split drops them, so "a,,b," gives [a, , b].
        return new ArrayList<>(Arrays.asList(str.split(",")));
    }

    /**
     * 数字保留两位小数，非数字原样返回，空为 "0"
     */
    public static String number(String str) {
        if (checkStringEmpty(str)) {
            return "0";
        }
        if (!isNumber(str)) {
            return str;
        }
        // Keeps up to two decimals with trailing zeros removed, rounded by DecimalFormat's default
        // half-even mode: "3.456" gives "3.46", "2.50" gives "2.5" and "7" gives "7".
        return new DecimalFormat("0.##").format(new BigDecimal(str.trim()));
    }

    /**
     * 数字按 pattern（DecimalFormat 格式，如 "0.0"、"#0.00"）格式化，非数字原样返回，空按 0 处理
     */
    public static String number(String str, String pattern) {
        if (checkStringEmpty(str)) {
            return new DecimalFormat(pattern).format(0);
        }
        if (!isNumber(str)) {
            return str;
        }
        return new DecimalFormat(pattern).format(new BigDecimal(str.trim()));
    }

    public static double stringToDouble(String str) {
        return isNumber(str) ? Double.parseDouble(str.trim()) : 0;
    }

    public static int stringToInt(String str) {
        // Parses as double and then truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3;
        // non-numbers give 0.
        return isNumber(str) ? (int) Double.parseDouble(str.trim()) : 0;
    }

    public static boolean isNumber(String str) {
        if (checkStringEmpty(str)) {
            return false;
        }
        try {
            // BigDecimal parsing accepts signs and exponents such as "1E3", but not inner spaces,
            // "NaN" or "Infinity".
            new BigDecimal(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 数据（去掉单位后）不为空且不为 0 时返回 true
     */
    public static boolean IsEmptydata(String data, String unit) {
        if (checkStringEmpty(data)) {
            return false;
        }
        String value = unit == null ? data : data.replace(unit, "");
        // For example, ("12km", "km") leaves "12", which is non-zero, so the result is true;
        // ("0km", "km") gives false; a remainder that is not a number counts as data when it is
        // not empty.
        return isNumber(value) ? stringToDouble(value) != 0 : !checkStringEmpty(value);
    }

    /**
     * 除法，保留 scale 位小数
     */
    public static double div(double v1, double v2, int scale) {
        // Going through Double.toString keeps the short decimal form, such as 0.1, rather than its
        // long binary expansion. div(1, 3, 2) gives 0.33, and a v2 of 0 throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 路径或地址中的文件名
     */
    public static String getFileName(String path) {
        if (checkStringEmpty(path)) {
            return "";
        }
        // Takes the text after the last slash and cuts off any query, so "x/a/b.png?s=1" gives
        // "b.png"; a path without a slash is used whole.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    /**
     * 文件扩展名（小写）
     */
    public static String getFileType(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // A name without a dot gives an empty string; "B.PNG" gives "png".
        return dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
    }

    /**
     * 拼接地址：文件名为空时返回空串，已是完整地址时原样返回
     */
    public static String getUrl(String baseUrl, String fileName) {
        if (checkStringEmpty(fileName)) {
            return "";
        }
        if (fileName.startsWith("http://") || fileName.startsWith("https://")) {
            return fileName;
        }
        return stringToEmpty(baseUrl) + fileName;
    }

    /* 资源 */

    public static String getResourceString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getResourceColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static float getResourceDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static int convertDipToPx(Context context, float dip) {
        // The cast truncates, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /* 系统 */

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前进程名
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Falls back to the package name when the process list is unavailable or does not contain
        // this pid.
        return context.getPackageName();
    }

    /**
     * 安装下载好的安装包
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context, such as the application, start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file Uri cannot be handed to another app, so a FileProvider content
            // Uri with the package name plus ".fileprovider" as authority is used, and the read
            // grant lets the installer open it. getUriForFile throws if no provider with that
            // authority covers the file.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 打开拨号界面
     */
    public static void CallPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /* 其他 */

    public static void addTab(TabLayout tabLayout, String title, boolean isSelected, boolean isCustom) {
        TabLayout.Tab tab = tabLayout.newTab().setText(title);
        tabLayout.addTab(tab, isSelected);
    }

    /**
     * 车辆在线时返回 true
     */
    public static boolean checkVehicleStatus(String status) {
        return isNumber(status) && stringToInt(status) != CarState.CAR_STATUS_1.getFlag();
    }

    /**
     * 缓存中该类型的选中项 id 与 id 不同时需要重新加载
     */
    public static boolean isReLoad(OrganType type, String id) {
        OrganizationEntity cached = getCached(type);
        // CacheManage's getters fall back to a default copy, so cached is null only when there is
        // neither a selection nor a default; then a reload is always requested.
        return cached == null || !TextUtils.equals(cached.getId(), id);
    }

    /**
     * 缓存中该类型的选中项与界面上的不同时需要重新加载
     */
    public static boolean isReloadView(OrganizationEntity selected, OrganType type) {
        return selected == null || isReLoad(type, selected.getId());
    }

    /**
     * Any type other than LINE or CAR reads the driver selection.
     */
    private static OrganizationEntity getCached(OrganType type) {
        switch (type) {
            case LINE:
                return CacheManage.getInstance().getLine();
            case CAR:
                return CacheManage.getInstance().getCar();
            default:
                return CacheManage.getInstance().getDriver();
        }
    }
}

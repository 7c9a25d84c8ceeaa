/*
 * Offers small UI helpers: a short toast, two-decimal number formatting and a click debounce that
 * keeps the last click time in static state.
 */
package org.renrovik.util;

import android.content.Context;
import android.widget.Toast;

import java.text.DecimalFormat;

public class Utils {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public static void showToastTips(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 格式化double类型的数字
     */
    public static String DecimalFormat(double d) {

        // Always shows two decimals and at least one integer digit, e.g. 3.14159 becomes "3.14"
        // and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");

        return df.format(d);

    }

    /**
     * 防多次点击
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // A click 1200 ms after the last returns false (allowed), while one 400 ms after returns
        // true.
        if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            flag = false;
        }
        // Updated even for rejected clicks, so taps every 500 ms keep returning true indefinitely.
        lastClickTime = currentClickTime;
        return flag;
    }


}

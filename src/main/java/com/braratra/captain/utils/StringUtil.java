/*
 * Checks a string against a simple rule: it must consist only of ASCII letters and digits and
 * contain at least one of each.
 */
package com.braratra.captain.utils;

import android.text.TextUtils;

/**
 * 字符串校验
 */
public class StringUtil {

    /**
     * 只由字母和数字组成，且字母、数字都有时返回 true
     */
    public static boolean isLetterDigit(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean hasDigit = false;
        boolean hasLetter = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only the ASCII ranges count, so full-width digits or accented letters make the
            // result false. "abc" is false because it has no digit.
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else {
                return false;
            }
        }
        return hasDigit && hasLetter;
    }
}

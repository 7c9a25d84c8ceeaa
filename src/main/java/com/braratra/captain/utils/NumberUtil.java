/*
 * Checks whether scanned text is an extinguisher code and rounds square roots to a given scale.
 */
package com.braratra.captain.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具
 */
public class NumberUtil {

    /**
     * 灭火器编码：（去掉“回”字及其后的内容）至少 13 位且全为数字
     */
    public static boolean isExtinguisherCode(String text) {
        if (text == null) {
            return false;
        }
        // For example, "1234567890123回x" keeps 13 digits and passes; isDigit also accepts
        // non-ASCII digits.
        String code = text.contains("回") ? text.substring(0, text.indexOf("回")) : text;
        if (code.length() < 13) {
            return false;
        }
        for (int i = 0; i < code.length(); i++) {
            if (!Character.isDigit(code.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 平方根，保留 scale 位小数（四舍五入）
     */
    public static double MathSquare(double value, int scale) {
        // A negative value gives NaN, which new BigDecimal rejects with NumberFormatException.
        return new BigDecimal(Math.sqrt(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}

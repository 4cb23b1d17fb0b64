/*
 * Both strings are trimmed and multiplied as BigDecimal, and only the final product becomes a
 * double.
 */
package com.zenlavel.yunjiwan.helper;

import java.math.BigDecimal;

/**
 * 金额计算：按十进制精确相乘，6.25 × 2 得 12.5，不带二进制浮点的误差。
 */
public final class DoubleUtils {

    private DoubleUtils() {
    }

    /** 两个十进制数（文字）的积；不是数时抛 NumberFormatException */
    public static double mul(String a, String b) {
        return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())).doubleValue();
    }
}

/*
 * Null-tolerant emptiness checks: isEmpty takes any CharSequence, isNotEmpty only a String; both
 * treat null and length zero as empty.
 */
package com.calrovel.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence sequence) {
        if (sequence == null) {
            return true;
        }
        return sequence.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        if (str != null && str.length() > 0) {
            return true;
        }
        return false;
    }

}

/*
 * Hashes a string with MD5 and writes the digest out as hex.
 */
package com.calrovel.util;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * Lower-case 32-character hex MD5 of the UTF-8 bytes of s.
     */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // For a byte, %02x gives two digits of its unsigned value, so byte -1 becomes ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null s also lands here: the NullPointerException is wrapped like any other
            // exception.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Decodes standard Base64 text into bytes. decode collects output in a ByteArrayOutputStream
 * filled by decodeTo. decodeTo reads four characters at a time, maps each through decodeChar to
 * six bits and writes up to three bytes per group.
 */
package com.calrovel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util {

    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps A–Z to 0–25, a–z to 26–51, 0–9 to 52–61, '+' to 62 and '/' to 63. '=' maps to 0 so
     * padding adds no bits, and any other character throws RuntimeException.
     */
    private static int decodeChar(char ch) {
        if (ch >= 'A' && ch <= 'Z') {
            return ch - 'A';
        } else if (ch >= 'a' && ch <= 'z') {
            return ch - 'a' + 26;
        } else if (ch >= '0' && ch <= '9') {
            return ch - '0' + 26 + 26;
        } else {
            switch (ch) {
                case '+': { return 62; }
                case '/': { return 63; }
                case '=': { return 0; }
                default: throw new RuntimeException("unexpected code: " + ch);
            }
        }
    }

    public static byte[] decode(String encoded) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            decodeTo(encoded, result);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decoded = result.toByteArray();
        try {
            result.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return decoded;
    }

    /**
     * Null input throws at s.length(). A group cut short before four characters throws
     * StringIndexOutOfBoundsException from charAt.
     */
    private static void decodeTo(String s, OutputStream result) throws IOException {
        int inputLength = s.length();
        int i = 0;
        while (true) {
            // 跳过空白字符
            while (i < inputLength && s.charAt(i) <= ' ') {
                i++;
            }
            if (i == inputLength) {
                break;
            }
            // Whitespace, meaning any char up to ' ', is skipped only between groups, not inside
            // one. For example, TWE= gives 19<<18 + 22<<12 + 4<<6 = 5071104, which yields bytes 77
            // and 97 before the fourth character '=' stops the loop.
            int input0 = decodeChar(s.charAt(i)) << 18;
            int input1 = decodeChar(s.charAt(i + 1)) << 12;
            int input2 = decodeChar(s.charAt(i + 2)) << 6;
            int input3 = decodeChar(s.charAt(i + 3));
            int combined = input0 + input1 + input2 + input3;
            result.write((combined >> 16) & 255);
            // An '=' as third character means one byte and as fourth means two; either one ends
            // decoding, and any text after the padded group is ignored.
            if (s.charAt(i + 2) == '=') {
                break;
            }
            result.write((combined >> 8) & 255);
            if (s.charAt(i + 3) == '=') {
                break;
            }
            result.write(combined & 255);
            i += 4;
        }
    }
}

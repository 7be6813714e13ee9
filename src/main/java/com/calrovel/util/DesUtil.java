/*
 * Decrypts Base64 text with triple DES in CBC mode with PKCS5 padding, and returns the result as
 * UTF-8 text. The key and IV come from fixed string literals in the platform default charset.
 * Errors from bad Base64, the key or the padding propagate to the caller.
 */
package com.calrovel.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {

    public static String decrypt(String s) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec("xxxxxxxxxxxxxxxxxxxxxxxxx".getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyFactory.generateSecret(spec);
        Cipher cf = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cf.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec("01234567".getBytes()));
        byte[] inputBytes = cf.doFinal(Base64Util.decode(s));
        return new String(inputBytes, "utf-8");
    }
}

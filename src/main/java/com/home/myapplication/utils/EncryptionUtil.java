/*
 * Computes the MD5 digest of a string's bytes and returns it as 32 lowercase hex characters, two
 * for each of the 16 digest bytes. If the MD5 algorithm is not available, the stack trace is
 * printed and null is returned.
 */
package com.home.myapplication.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密
 */
public class EncryptionUtil {

    /**
     * MD5加密
     */
    public static String md5(String info) {
        String md5 = null;
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");

            md5Digest.update(info.getBytes());

            byte[] encryption = md5Digest.digest();

            StringBuffer strBuf = new StringBuffer("");
            for (int i = 0; i < encryption.length; i++) {
                // Java bytes are signed, so adding 256 to a negative byte gives its unsigned
                // value: -1 becomes 255 and prints as "ff".
                int value = encryption[i];
                if (encryption[i] < 0) {
                    value += 256;
                }
                // Pads values below 16 so every byte takes two characters: 10 becomes "0a" rather
                // than "a".
                if (value < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(value));
            }
            md5 = strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

}

/*
 * Hashes a string's UTF-8 bytes with MD5 and turns any byte array into uppercase hex, two
 * characters per byte.
 */
package com.dh.bluelock.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digest of a string and its hex form (32 characters). */
final class DigestUtil {
    static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // Masking with 0xff stops negative bytes from sign-extending, so the byte -1 prints as FF.
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}

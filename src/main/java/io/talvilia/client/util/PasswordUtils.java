package io.talvilia.client.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Lock passwords travel from the server in device_password as standard Base64 (RFC 4648, with
 * padding) of the UTF-8 password text; this turns them back into the text the lock expects.
 */
public class PasswordUtils {
    /** Returns null when the value is missing or not Base64. */
    public static String decryptPassword(String devicePassword) {
        if (devicePassword == null) return null;
        try {
            // For example, "MTIzNDU2" decodes to "123456". DEFAULT also accepts line breaks inside
            // the value.
            return new String(Base64.decode(devicePassword, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            // Malformed input such as bad padding ends up here.
            return null;
        }
    }
}

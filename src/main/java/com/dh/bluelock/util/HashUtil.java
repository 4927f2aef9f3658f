package com.dh.bluelock.util;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

/** Short hash of a string as hex; kept to 31 bits so that it parses as an int. */
final class HashUtil {
    static String hash(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(Charset.forName("UTF-8")));
        // Clearing bit 31 caps the value at 7fffffff, and no zero padding is added, so the length
        // runs from 1 to 8 digits.
        return Long.toHexString(crc.getValue() & 0x7fffffffL);
    }
}

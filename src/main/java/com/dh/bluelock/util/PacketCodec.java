/*
 * Builds and parses the hex-string frames exchanged with a device, and derives short numeric codes
 * from dates, half-hour or quarter-hour slots and digests. Every frame method joins hex fields,
 * prepends a one-byte length (payload bytes plus one for the checksum byte) and appends
 * checksum(), the XOR of all bytes before it. Many of them include their first argument only
 * through selectPrefix, which keeps it when the second argument is eight characters long. Dates
 * are sent either packed into 32 bits (packDateTime, buildTimestampHex) or as separate bytes. The
 * parse methods strip spaces from a response and append fixed-offset substrings to the caller's
 * list, while decodeDateTime reverses the 32-bit date packing and renders it through the shared
 * static dateFormat.
 */
package com.dh.bluelock.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only static members; the public constructor creates an instance that carries no state of
 * its own.
 */
public final class PacketCodec {

    /**
     * Lookup table read by getCount; how a lookup behaves is decided by its ValueMap type.
     */
    private static final Map countCache = new ValueMap();
    public static final byte[] EMPTY_BYTES = {};
    static final Map configMap = new ConfigMap();
    private static String datePattern = "";
    /**
     * Formatter that decodeDateTime uses to turn a decoded date into text. Being public and
     * static, one instance is shared by every caller, and reassigning it changes the output of all
     * later decodes.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);
    private static String secondaryPattern = "";
    public static SimpleDateFormat secondaryFormat = new SimpleDateFormat(secondaryPattern, Locale.CHINA);

    public PacketCodec() {
    }

    /**
     * Removes only the space character; tabs or line breaks stay in the text and would shift the
     * fixed offsets the parse methods read.
     */
    private static String stripSpaces(String limit) {
        return limit.replace(" ", "");
    }

    /**
     * Unboxes the Integer that countCache holds under a fixed key.
     */
    public static final int getCount() {
        Integer count = (Integer) countCache.get("");
        return count;
    }

    /**
     * Renders limit as uppercase hex exactly size characters wide. Longer results keep only their
     * last size digits, so toPaddedHex(300, 2) gives "2C" from "12C". Shorter results are
     * left-padded with zeros, so toPaddedHex(10, 4) gives "000A". A negative value starts from its
     * eight-digit two's-complement form, so -1 with size 2 gives "FF". Frame builders rely on this
     * truncation to fit values into one- or two-byte fields.
     */
    public static String toPaddedHex(int limit, int size) {
        String hex = Integer.toHexString(limit);
        hex = hex.toUpperCase();
        int length = hex.length();
        if (length > size) {
            hex = hex.substring(length - size, length);
        } else if (length != size) {
            StringBuffer buffer = new StringBuffer(hex);

            // One zero is inserted at the front for each missing digit; when the length already
            // equals size, neither branch runs and the uppercase text is returned as it is.
            for (int index = 0; index < size - length; ++index) {
                buffer.insert(0, '0');
            }

            return buffer.toString();
        }

        return hex;
    }

    /**
     * Converts each byte to two uppercase hex digits, masking with 255 so negative bytes read as
     * 0x80 to 0xFF. For example {0x0A, -1} gives "0AFF", and an empty array gives a string with no
     * characters.
     */
    public static String toHex(byte[] limit) {
        String result = "";

        for (int index = 0; index < limit.length; ++index) {
            String hexByte = Integer.toHexString(limit[index] & 255);
            if (hexByte.length() == 1) {
                hexByte = '0' + hexByte;
            }

            hexByte = hexByte.toUpperCase();
            result = result + hexByte;
        }

        return result;
    }

    /**
     * Same conversion as toHex, but only for the first three bytes, so the result is always six
     * characters. An array shorter than three bytes throws ArrayIndexOutOfBoundsException.
     */
    public static String toHexPrefix(byte[] dataBuffer) {
        String tempStr = "";
        int byteValue = 0x00;

        for (int index = 0x00; index < 0x03; index++) {
            int integerValue = dataBuffer[index] & 0xFF;
            byteValue = integerValue;

            String hexChar = Integer.toHexString(byteValue);
            if (hexChar.length() == 0x01) {
                hexChar = '0' + hexChar;
            }

            hexChar = hexChar.toUpperCase();
            tempStr += hexChar;
        }
        return tempStr;
    }


    /**
     * Pairs characters into bytes, the first of each pair as the high nibble and the second as the
     * low nibble, so "1209" becomes {0x12, 0x09}. The output holds length/2 bytes, so a trailing
     * odd character is ignored. Each character is parsed on its own by Byte.decode.
     */
    public static byte[] fromHex(String limit) {
        byte[] bytes = new byte[limit.length() / 2];
        byte[] chars = limit.getBytes();

        for (int index = 0; index < chars.length / 2; ++index) {
            byte high = chars[index * 2];
            byte low = chars[index * 2 + 1];
            // The high character's value is shifted four bits left before being ORed in, and the
            // low character's value then fills the bottom nibble of the same byte.
            bytes[index] |= (byte) (Byte.decode("" + new String(new byte[]{high})).byteValue() << 4);
            bytes[index] |= Byte.decode("" + new String(new byte[]{low})).byteValue();
        }

        return bytes;
    }

    /**
     * Packs a date and time into one 32-bit value: year offset in bits 26-31, month in 22-25, day
     * in 17-21, hour in 12-16, minute in 6-11 and second in 0-5, returned as eight hex digits. A
     * year above 2000 is first reduced by 2000. Worked example: 2024-03-15 10:30:45 gives 24<<26 |
     * 3<<22 | 15<<17 | 10<<12 | 30<<6 | 45 = 0x60DEA7AD, returned as "60DEA7AD". decodeDateTime
     * reverses this layout.
     */
    private static String packDateTime(int limit, int size, int top, int bottom, int left, int right) {
        if (limit > 2000) {
            limit -= 2000;
        }

        int packed = 0;
        // Each mask drops the bits that do not fit the field, so an out-of-range value loses its
        // high bits instead of spilling into its neighbour.
        packed |= limit << 26 & -67108864;
        packed |= size << 22 & 62914560;
        packed |= top << 17 & 4063232;
        packed |= bottom << 12 & 126976;
        packed |= left << 6 & 4032;
        packed |= right & 63;
        String hex = toPaddedHex(packed, 8);
        return hex;
    }

    /**
     * Derives a numeric code valid for a half-hour window. The seed is limit (2 bytes), size (1
     * byte) and the year, month and day of top, each as hex. The first digest byte supplies two
     * nibbles, and the start time (bottom) and end time (left) are converted to half-hour slots of
     * the day. These are bit-packed into at most 20 bits and written in decimal.
     */
    public static String buildCode(int limit, int size, Date top, Date bottom, Date left) {
        String seed = "";
        seed = seed + toPaddedHex(limit, 4);
        seed = seed + toPaddedHex(size, 2);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(top);
        // Calendar field 1 is YEAR, 2 is MONTH counted from 0 (hence the +1), and 5 is
        // DAY_OF_MONTH; 11 and 12 below are HOUR_OF_DAY and MINUTE.
        int year = calendar.get(1) - 2000;
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        seed = seed + toPaddedHex(year, 2);
        seed = seed + toPaddedHex(month, 2);
        seed = seed + toPaddedHex(day, 2);
        String digest = DigestUtil.toHexString(DigestUtil.digest(seed));
        // A 32-character digest is cut to its first 16 characters; only its first byte is used
        // afterwards.
        if (digest.length() == 32) {
            digest = digest.substring(0, 16);
        }

        byte digestByte = (byte) (fromHex(digest)[0] & 0xff);
        calendar.setTime(bottom);
        // Minutes since midnight divided by 30 gives the half-hour slot, for example 13:45 gives
        // 825/30 = 27. The 0x3f mask keeps six bits, enough for slots 0 to 47.
        int startSlot = (calendar.get(11) * 60 + calendar.get(12)) / 30 & 0x3f;
        calendar.setTime(left);
        int endSlot = (calendar.get(12) + calendar.get(11) * 60) / 30 & 0x3f;
        // Layout from high to low nibble: bits 16-19 hold startSlot>>2, 12-15 the digest low
        // nibble, 8-11 endSlot's low nibble, 4-7 the digest high nibble, and 0-3 (startSlot&3)<<2
        // | endSlot>>4. With startSlot 27 and endSlot 36 (18:00), the hex digits are 6,
        // digest-low, 4, digest-high, E.
        int packed = ((digestByte & 0xf0) >> 4 & 0xf) << 4
                | (((startSlot & 0xfc) >> 2 & 0xf) << 16 | (digestByte & 0xf) << 12 | (endSlot & 0xf) << 8)
                | ((endSlot & 0x30) >> 4 | (startSlot & 3) << 2) & 0xf;

        // pad to six characters
        String code;
        for (code = "" + packed; code.length() < 6; code = "" + code) {
        }

        // A packed value above 999999 has more than six decimal digits, and then the empty literal
        // is returned instead of a code.
        return code.length() > 6 ? "" : code;
    }

    /**
     * Builds an eight-digit card code. The year (counted from 2016), month and day of top, the
     * type value bottom, the flag left and nibbles of a digest are bit-packed, then written in
     * decimal. The digest seed uses the current month, not top's month, followed by limit without
     * its first two characters and then size, so the same inputs give a different digest in
     * another month.
     */
    public static String buildCardNumber(String limit, String size, Date top, int bottom, boolean left) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(top);
        int year = calendar.get(1) - 2016;
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        int flag = left ? 1 : 0;
        // Calendar.getInstance() here reads the current clock, independent of top.
        String monthHex = toPaddedHex(Calendar.getInstance().get(2) + 1, 2);
        String seed = monthHex + limit.substring(2, limit.length());
        String digest = DigestUtil.toHexString(DigestUtil.digest(seed + size));
        if (digest.length() == 32) {
            digest = digest.substring(0, 16);
        }

        byte firstByte = (byte) (fromHex(digest)[0] & 0xff);
        // Bit 0 of the second digest byte becomes the lowest bit of the result.
        byte lowBit = (byte) (fromHex(digest)[1] & 1);
        int yearNibble = year & 0xf;
        int typeNibble = bottom >> 1 & 0xf;
        // bottom's lowest bit sits above day>>2; a day up to 31 gives day>>2 at most 7, so both
        // fit one nibble. The same holds for month>>2, which is at most 3.
        int typeDayNibble = ((bottom & 1) << 3 | day >> 2) & 0xf;
        int dayMonthNibble = ((day & 3) << 2 | month >> 2) & 0xf;
        // Example for the 15th of March: day&3 = 3 and month>>2 = 0 give dayMonthNibble 12, and
        // month&3 = 3 puts 12 into flagNibble before the flag and digest bits are added.
        int flagNibble = ((flag & 1) << 1 | (month & 3) << 2 | lowBit & 1) & 0xf;
        int digestHigh = (firstByte & 0xf0) >> 4 & 0xf;
        int digestLow = firstByte & 0xf;
        logDebug("" + yearNibble + "" + typeNibble + "" + typeDayNibble + "" + dayMonthNibble + "" + flagNibble
                + "" + digestHigh + "" + digestLow);
        // Nibble order from bit 24 down to bit 0: year, type/day, digest low, type, day/month,
        // digest high, flag/month/digest bit.
        int packed = flagNibble | (digestLow << 16 | (yearNibble << 24 | typeDayNibble << 20) | typeNibble << 12
                | dayMonthNibble << 8 | digestHigh << 4);
        logDebug("" + packed);

        // pad to eight characters
        String code;
        for (code = "" + packed; code.length() < 8; code = "" + code) {
        }

        // Values of nine or more decimal digits (the packed maximum is 0x0FFFFFFF) are returned as
        // the empty literal.
        return code.length() > 8 ? "" : code;
    }

    /**
     * Builds a six-digit code from a digest of size (2 bytes), top (1 byte) and the year, month
     * and day of limit, mixed with a 10-bit slot value bottom and the low bit of left.
     */
    public static String buildToken(Date limit, int size, int top, int bottom, int left) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(limit);
        int year = calendar.get(1) - 2000;
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        String seed = "";
        seed = seed + toPaddedHex(size, 4);
        seed = seed + toPaddedHex(top, 2);
        seed = seed + toPaddedHex(year, 2);
        seed = seed + toPaddedHex(month, 2);
        seed = seed + toPaddedHex(day, 2);
        String digest = DigestUtil.toHexString(DigestUtil.digest(seed));
        if (digest.length() == 32) {
            digest = digest.substring(0, 16);
        }

        byte digestByte = (byte) (fromHex(digest)[0] & 0xff);
        // Keeps only ten bits, so slot values above 1023 wrap around.
        int slot = bottom & 0x3ff;
        // Bits 0-3 hold the digest low nibble, 4-7 (slot&7)<<1 | left&1, 8-11 slot bits 3-6, 12-15
        // the digest high nibble and 16-19 slot bits 7-9. For slot 341 (binary 1 0101 0101), these
        // nibbles are 10|left, 10 and 2.
        int packed = digestByte & 0xf | ((((slot & 7) << 1 | left & 1) & 0xf) << 4
                | (((slot & 0x380) >> 7 & 0xf) << 16 | (digestByte & 0xf0) >> 4 << 12 | ((slot & 0x78) >> 3 & 0xf) << 8));

        // pad to six characters
        String code;
        for (code = "" + packed; code.length() < 6; code = "" + code) {
        }

        // Packed values above 999999 are returned as the empty literal rather than truncated.
        return code.length() > 6 ? "" : code;
    }

    /**
     * Produces a six-character code tied to the current day and quarter hour. A hash of the
     * selected prefix, key, date and slot is reduced to four decimal digits, the two slot digits
     * are appended, and the six characters are reordered.
     */
    public static String buildTimedCode(String prefix, String key, int offsetMinutes) {
        if (key.length() <= 8 && "ffff".equals("")) {
            key = DigestUtil.toHexString(DigestUtil.digest(prefix + key)).substring(0, 16);
        }

        // The prefix takes part in the hash only when key is eight characters long, following
        // selectPrefix.
        String selected = selectPrefix(prefix, key);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1) - 2000;
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        int hour = calendar.get(11);
        // Minutes since midnight plus the caller's offset, so the code can be made for a time
        // other than the current one.
        int minutes = calendar.get(12) + hour * 60 + offsetMinutes;
        // quarter-hour slot of the day, rounded
        int slot = (int) (((minutes > 1440 ? 1440 : minutes) + 7.5) / 15.0);
        String code;
        // The hash text is read as a base-16 int and reduced modulo 10000, so this part has at
        // most four digits.
        for (code = "" + Integer.parseInt(HashUtil.hash("" + selected + key + toPaddedHex(year, 2)
                + toPaddedHex(month, 2) + toPaddedHex(day, 2) + toPaddedHex(slot, 2)), 16) % 10000;
                code.length() < 4; code = "" + code) {
        }

        String slotText = "" + slot;
        String slotPart = 1 == slotText.length() ? "" + slot : slotText;
        // With a four-digit hash part and a two-digit slot, this is six characters.
        char[] digits = (code + slotPart).toCharArray();
        char[] shuffled = new char[digits.length];
        // Output order is d0 d4 d2 d3 d5 d1, so "123441" becomes "143412". With fewer than six
        // characters the branch is skipped and the shuffled array stays filled with NUL
        // characters.
        if (digits.length >= 6) {
            shuffled[0] = digits[0];
            shuffled[1] = digits[4];
            shuffled[2] = digits[2];
            shuffled[3] = digits[3];
            shuffled[4] = digits[5];
            shuffled[5] = digits[1];
        }

        return String.valueOf(shuffled);
    }

    /**
     * Frames the fixed four-byte payload "ffffffff": the length byte is 4+1 = 5, so the result
     * starts "05", and it ends with the checksum.
     */
    public static String frameDefault() {
        String packet = "";
        packet = packet + "ffffffff";
        // The +1 counts the checksum byte appended afterwards; the length byte itself is not
        // counted.
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        // The checksum must be taken after the length byte is prepended, because it covers that
        // byte too.
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Frame of optional prefix plus size, with length and checksum around it. For example, a
     * 10-character body is 5 bytes, so the length byte is "06".
     */
    public static String frame(String limit, String size) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Frame carrying the second half of a digest of limit followed by the current packed
     * timestamp.
     */
    public static String frameWithType(String limit, int size) {
        String prefix = 2 == size ? "" : "";
        String digest = DigestUtil.toHexString(DigestUtil.digest(limit));
        if (digest.length() == 32) {
            // A 32-character digest contributes its last 16 characters here, while the code
            // builders use the first 16.
            digest = digest.substring(16, 32);
        }

        String packet = "";
        packet = packet + prefix;
        packet = packet + "";
        packet = packet + digest;
        String part = buildTimestampHex();
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Like frame(), followed by the current timestamp and top as two bytes, so 258 is sent as
     * "0102".
     */
    public static String frameWithIndex(String limit, String size, int top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = buildTimestampHex();
        packet = packet + part;
        part = toPaddedHex(top, 4);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Unlike most builders, limit is always included here. The body is limit, size, top as one
     * byte and bottom as two bytes.
     */
    public static String frameWithTwoInts(String limit, String size, int top, int bottom) {
        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        part = toPaddedHex(bottom, 4);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Four integers are appended with widths of 2, 2, 1 and 2 bytes; larger values are cut to
     * their low bytes by toPaddedHex.
     */
    public static String frameWithFourInts(String limit, String size, int top, int bottom, int left, int right) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(top, 4);
        packet = packet + part;
        part = toPaddedHex(bottom, 4);
        packet = packet + part;
        part = toPaddedHex(left, 2);
        packet = packet + part;
        part = toPaddedHex(right, 4);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Same layout as frameWithFourInts with a fifth one-byte field at the end.
     */
    public static String frameWithFiveInts(String limit, String size, int top, int bottom, int left, int right, int part5) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(top, 4);
        packet = packet + part;
        part = toPaddedHex(bottom, 4);
        packet = packet + part;
        part = toPaddedHex(left, 2);
        packet = packet + part;
        part = toPaddedHex(right, 4);
        packet = packet + part;
        part = toPaddedHex(part5, 2);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * The text field left comes before the two integers, top as two bytes and bottom as one, and
     * must already be hex.
     */
    public static String frameWithText(String limit, String size, int top, int bottom, String left) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        packet = packet + left;
        String part = toPaddedHex(top, 4);
        packet = packet + part;
        part = toPaddedHex(bottom, 2);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Packs the current local time with the same bit layout as packDateTime, always subtracting
     * 2000 from the year, and returns eight hex digits.
     */
    private static String buildTimestampHex() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        year -= 2000;
        int month = calendar.get(2);
        ++month;
        int day = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        int packed = 0;
        packed |= year << 26 & -67108864;
        packed |= month << 22 & 62914560;
        packed |= day << 17 & 4063232;
        packed |= hour << 12 & 126976;
        packed |= minute << 6 & 4032;
        packed = packed | second & 63;
        String hex = toPaddedHex(packed, 8);
        return hex;
    }

    /**
     * Body is prefix, size, top as one byte and then bottom as raw hex; a packet built this way
     * can be replaced by the frameWithDate result below, which also carries a fixed four-byte
     * field and the current time.
     */
    public static String frameWithCode(String limit, String size, int top, String bottom) {
        String prefix = selectPrefix(limit, size);
        String packet = "";
        packet = packet + prefix;
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        packet = packet + bottom;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        if ("".equals("")) {
            packet = frameWithDate(prefix, size, top, bottom, "FFFFFFFF", new Date());
        }

        return packet;
    }

    /**
     * Frame whose time field marks the end of a day: right, part5 and part6 are the year, month
     * and day, packed with 23:59:59.
     */
    public static String frameWithExpiry(String limit, String size, int top, String bottom, String left, int right, int part5, int part6) {
        // A year above 2000 is reduced here; packDateTime reduces it again only if it is still
        // above 2000.
        if (right > 2000) {
            right -= 2000;
        }

        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        packet = packet + bottom;
        packet = packet + left;
        // The fixed 23, 59 and 59 put the time at the last second of the given day.
        part = packDateTime(right, part5, part6, 23, 59, 59);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Frame ending with the full date and time of right, packed into four bytes; Calendar's
     * 0-based month is raised by one first.
     */
    public static String frameWithDate(String limit, String size, int top, String bottom, String left, Date right) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(right);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        month += 1;
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        packet = packet + bottom;
        packet = packet + left;
        part = packDateTime(year, month, day, hour, minute, second);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Builds one entry per item of bottom: that string followed by the packed date and time of the
     * Date at the same index in left. left must therefore hold at least as many Dates as bottom
     * has entries. limit is always included, and a one-byte entry count comes before the entries.
     */
    public static String frameWithLists(String limit, String size, int top, List bottom, List left) {
        String entries = "";
        int count = bottom.size();

        for (int index = 0; index < count; ++index) {
            Date date = (Date) left.get(index);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String packedTime = packDateTime(calendar.get(1), calendar.get(2) + 1, calendar.get(5),
                    calendar.get(11), calendar.get(12), calendar.get(13));
            entries = entries + ((String) bottom.get(index));
            entries = entries + packedTime;
        }

        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        // A count above 255 keeps only its low byte.
        part = toPaddedHex(count, 2);
        packet = packet + part;
        packet = packet + entries;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Frame of optional prefix, size and the caller's already-hex payload top.
     */
    public static String frameWithString(String limit, String size, String top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        packet = packet + top;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Converts the text left to bytes with the platform default charset and sends it as hex behind
     * a one-byte byte count. Before it come bottom as two bytes and the hex field top.
     */
    public static String frameHex(String limit, String size, String top, int bottom, String left) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String textHex = toHex(left.getBytes());
        packet = packet + toPaddedHex(bottom, 4);
        packet = packet + top;
        packet = packet + "";
        // The count is the number of bytes (half the hex length) and is truncated to one byte, so
        // texts over 255 bytes get a wrong count.
        packet = packet + toPaddedHex(textHex.length() / 2, 2);
        packet = packet + textHex;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Sends a count byte followed by each list entry as one byte; entries must be Integer, and
     * values above 255 keep only their low byte.
     */
    public static String frameCodes(String limit, String size, List top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(top.size(), 2);
        packet = packet + part;
        String codes = "";

        for (int index = 0; index < top.size(); ++index) {
            int code = ((Integer) top.get(index)).intValue();
            codes = codes + toPaddedHex(code, 2);
        }

        packet = packet + codes;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Sends the date and time as six separate bytes rather than packed, for example year 2024
     * becomes "18".
     */
    public static String frameWithDateTime(String limit, String size, int top, int bottom, int left, int right, int part5, int part6) {
        int year = top;
        if (top > 2000) {
            year = top - 2000;
        }

        // The second is taken modulo 60, so 61 is sent as 1, while the other fields are sent
        // unchanged.
        int second = part6 % 60;
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(year, 2);
        packet = packet + part;
        part = toPaddedHex(bottom, 2);
        packet = packet + part;
        part = toPaddedHex(left, 2);
        packet = packet + part;
        part = toPaddedHex(right, 2);
        packet = packet + part;
        part = toPaddedHex(part5, 2);
        packet = packet + part;
        part = toPaddedHex(second, 2);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Same layout as frame(): optional prefix and size, then length and checksum.
     */
    public static String frameB(String limit, String size) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Adds top as one byte after the optional prefix and size.
     */
    public static String frameBWithInt(String limit, String size, int top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Adds top and bottom as one byte each.
     */
    public static String frameBWithTwoInts(String limit, String size, int top, int bottom) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        part = toPaddedHex(bottom, 2);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * limit is always included. Fields follow with widths of 2, 1, 2 and 2 bytes.
     */
    public static String frameBWithFourInts(String limit, String size, int top, int bottom, int left, int right) {
        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        String part = toPaddedHex(top, 4);
        packet = packet + part;
        part = toPaddedHex(bottom, 2);
        packet = packet + part;
        part = toPaddedHex(left, 4);
        packet = packet + part;
        part = toPaddedHex(right, 4);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * limit is always included; top is sent as one byte before the raw hex bottom.
     */
    public static String frameBWithText(String limit, String size, int top, String bottom) {
        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        packet = packet + bottom;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Sends the text top as a one-byte byte count followed by its bytes in hex, using the platform
     * default charset.
     */
    public static String frameBWithString(String limit, String size, String top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        byte[] bytes = top.getBytes();
        int byteCount = bytes.length;
        String part = toPaddedHex(byteCount, 2);
        packet = packet + part;
        part = toHex(bytes);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Optional prefix and size followed by the current packed timestamp.
     */
    public static String frameC(String limit, String size) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = buildTimestampHex();
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Field order differs from the other builders: size first, then limit (always included), the
     * current timestamp and the hex text top.
     */
    public static String frameCWithString(String limit, String size, String top) {
        String packet = "";
        packet = packet + size;
        packet = packet + limit;
        String part = buildTimestampHex();
        packet = packet + part;
        packet = packet + top;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Same layout as frameC.
     */
    public static String frameD(String limit, String size) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = buildTimestampHex();
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Optional prefix and size followed by top as one byte.
     */
    public static String frameDWithInt(String limit, String size, int top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Order is limit, top, size and then the current timestamp; limit is always included.
     */
    public static String frameDWithString(String limit, String size, String top) {
        String packet = "";
        packet = packet + limit;
        packet = packet + top;
        packet = packet + size;
        String part = buildTimestampHex();
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Same layout as frame().
     */
    public static String frameE(String limit, String size) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * limit is always included; top is sent as two bytes.
     */
    public static String frameEWithInt(String limit, String size, int top) {
        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        String part = toPaddedHex(top, 4);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Optional prefix, size and the caller's hex payload top.
     */
    public static String frameEWithString(String limit, String size, String top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        packet = packet + top;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Same layout as frame().
     */
    public static String frameF(String limit, String size) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * limit is always included; top is sent as one byte.
     */
    public static String frameFWithInt(String limit, String size, int top) {
        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        String part = toPaddedHex(top, 2);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Two zero bytes come between size and the text's byte count, which is followed by the text as
     * hex.
     */
    public static String frameFWithString(String limit, String size, String top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String textHex = toHex(top.getBytes());
        // These two zero bytes count toward the length byte and the checksum like any other
        // payload.
        packet = packet + "0000";
        packet = packet + toPaddedHex(textHex.length() / 2, 2);
        packet = packet + textHex;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * limit and size are always included, with no selectPrefix step.
     */
    public static String frameG(String limit, String size) {
        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Text top is sent as a byte count and hex, after the optional prefix and size.
     */
    public static String frameGWithString(String limit, String size, String top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String textHex = toHex(top.getBytes());
        packet = packet + "";
        packet = packet + toPaddedHex(textHex.length() / 2, 2);
        packet = packet + textHex;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Frames limit alone; it must already be hex.
     */
    public static String frameH(String limit) {
        String packet = "";
        packet = packet + limit;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Concatenates both hex strings unconditionally.
     */
    public static String frameHWithString(String limit, String size) {
        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Concatenates all three hex strings unconditionally.
     */
    public static String frameHWithTwoStrings(String limit, String size, String top) {
        String packet = "";
        packet = packet + limit;
        packet = packet + size;
        packet = packet + top;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Same layout as frame().
     */
    public static String frameI(String limit, String size) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Same layout as frameBWithString: a byte count, then the text's bytes as hex.
     */
    public static String frameIWithString(String limit, String size, String top) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        int length = top.getBytes().length;
        byte[] bytes = top.getBytes();
        String part = toPaddedHex(length, 2);
        packet = packet + part;
        part = toHex(bytes);
        packet = packet + part;
        part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Same layout as frame().
     */
    public static String frameJ(String limit, String size) {
        String packet = "";
        packet = packet + selectPrefix(limit, size);
        packet = packet + size;
        String part = toPaddedHex(packet.length() / 2 + 1, 2);
        packet = part + packet;
        part = checksum(packet);
        packet = packet + part;
        return packet;
    }

    /**
     * Keeps limit only when size is exactly eight characters; any other length drops it from the
     * frame.
     */
    private static String selectPrefix(String limit, String size) {
        int length = size.length();
        String prefix = "";
        if (length == 8) {
            prefix = limit;
        }

        return prefix;
    }

    /**
     * XORs every byte of the hex data. For "0512", 0x05 ^ 0x12 gives 0x17, so the result is "17".
     */
    public static String checksum(String data) {
        byte[] dataBytes = fromHex(data);
        int checksum = 0;

        for (int i = 0; i < dataBytes.length; ++i) {
            // Bytes are signed, so a byte at or above 0x80 makes the running value negative.
            // toPaddedHex then keeps only the last two hex digits, which are the correct XOR byte.
            checksum ^= dataBytes[i];
        }

        String tempStr = toPaddedHex(checksum, 0x02); // Hex length 2
        return tempStr;
    }

    /**
     * Parses base-16 text into an int; text outside the int range makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int parseHex(String str) {
        int intNum = Integer.parseInt(str, 0x10); // base 16
        return intNum;
    }

    /**
     * Spaces are removed first. A code is returned only from text of at least eight characters,
     * and it is then the fourth byte, characters 6 to 8.
     */
    public static String extractCode(String response) {
        String data = response.replace(" ", "");
        return 8 <= data.length() && "".equals(data.substring(0, 4)) ? data.substring(6, 8) : "";
    }

    /**
     * Reads the third byte (characters 4 to 6) of the spaceless response as a number from 0 to
     * 255.
     */
    public static int parseCommand(String response) {
        String data = response.replace(" ", "");
        return Integer.parseInt(8 <= data.length() ? data.substring(4, 6) : "", 16);
    }

    /**
     * Returns the first two bytes, characters 0 to 4, of a spaceless response at least eight
     * characters long.
     */
    public static String extractHeader(String response) {
        String data = response.replace(" ", "");
        return 8 <= data.length() ? data.substring(0, 4) : "";
    }

    /**
     * Appends bytes 6-9 (characters 12-20), byte 10 and byte 11 of the response to the caller's
     * list and returns that same list. A response too short for an offset throws
     * StringIndexOutOfBoundsException before later fields are added.
     */
    public static List parseRecordA(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 24));
        return limit;
    }

    /**
     * Appends the four-byte field at characters 12-20 and the byte after it to the caller's list.
     */
    public static List parseBriefRecordA(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordB(List limit, String size) {
        String data = stripSpaces(size);
        data.substring(12, 20);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Reads four header fields up to character 30, then fixed 28-character entries: one byte,
     * eight bytes, one byte and a packed four-byte date.
     */
    public static List parseBriefRecordB(List limit, String size) {
        int offset = 30;
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 26));
        limit.add(data.substring(26, 30));
        // each entry takes 28 hex characters
        int entryCount = (data.length() - 30) / 28;

        for (int index = 0; index < entryCount; ++index) {
            limit.add(data.substring(offset, offset + 2));
            offset += 2;
            limit.add(data.substring(offset, offset + 16));
            offset += 16;
            limit.add(data.substring(offset, offset + 2));
            offset += 2;
            // The date field is added as formatted text, not hex.
            limit.add(decodeDateTime(data.substring(offset, offset + 8)));
            offset += 8;
        }

        return limit;
    }

    /**
     * Reverses packDateTime: the year adds back 2000, and each field is read from the same masks.
     * 0x60DEA7AD gives 2024-03-15 10:30:45.
     */
    private static String decodeDateTime(String limit) {
        int packed = parseHex(limit);
        int year = ((packed & -67108864) >> 26) + 2000;
        int month = (packed & 62914560) >> 22;
        int day = (packed & 4063232) >> 17;
        int hour = (packed & 126976) >> 12;
        int minute = (packed & 4032) >> 6;
        int second = packed & 63;
        String result = "";

        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at 0, so the decoded month is lowered by one.
            calendar.set(year, month - 1, day, hour, minute, second);
            Date time = calendar.getTime();
            result = dateFormat.format(time);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseBriefRecordC(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends six fixed fields from characters 12 to 36.
     */
    public static List parseRecordC(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 26));
        limit.add(data.substring(26, 30));
        limit.add(data.substring(30, 32));
        limit.add(data.substring(32, 36));
        // The seventh byte, characters 36-38, is added only when the text is at least 40
        // characters long, which leaves room for four trailing characters.
        if (36 <= data.length() - 4) {
            limit.add(data.substring(36, 38));
        }

        return limit;
    }

    /**
     * Appends the four-byte field, a byte and a length byte, then tries to add the text that the
     * length byte describes.
     */
    public static List parseBriefRecordD(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        String lengthText = data.substring(22, 24);
        limit.add(lengthText);

        try {
            // The length byte counts bytes, so it is doubled to get hex characters: "03" reads
            // characters 24 to 30.
            String textHex = data.substring(24, 24 + Integer.parseInt(lengthText, 16) * 2);
            limit.add(new String(fromHex(textHex), ""));
        } catch (Exception e) {
        }

        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordD(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseBriefRecordE(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordE(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Always appends three entries, so callers can index the list the same way for short and long
     * responses.
     */
    public static List parseRecordF(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        // For text of 24 characters or fewer, a fixed value stands in place of the byte at 22-24.
        if (24 >= data.length()) {
            limit.add("");
        } else {
            limit.add(data.substring(22, 24));
        }

        return limit;
    }

    /**
     * Appends the four-byte field and the bytes at 20-22 and 22-24.
     */
    public static List parseRecordG(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 24));
        return limit;
    }

    /**
     * Appends the four-byte field and the bytes at 20-22 and 22-24.
     */
    public static List parseRecordH(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 24));
        return limit;
    }

    /**
     * Appends the four-byte field and the bytes at 20-22 and 22-24.
     */
    public static List parseRecordI(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 24));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordJ(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordK(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Combines six bytes from characters 22 to 34 into one joined entry. The first two stay as hex
     * text and the last four become decimal, so "1E" is written as 30. The byte at 34-36 follows
     * as a separate entry.
     */
    public static List parseRecordL(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        String first = data.substring(22, 24);
        String second = data.substring(24, 26);
        String third = data.substring(26, 28);
        String fourth = data.substring(28, 30);
        String fifth = data.substring(30, 32);
        String sixth = data.substring(32, 34);
        int thirdValue = parseHex(third);
        int fourthValue = parseHex(fourth);
        int fifthValue = parseHex(fifth);
        int sixthValue = parseHex(sixth);
        String joined = "";
        joined = joined + first;
        joined = joined + "";
        joined = joined + second;
        joined = joined + "";
        joined = joined + thirdValue;
        joined = joined + "";
        joined = joined + fourthValue;
        joined = joined + "";
        joined = joined + fifthValue;
        joined = joined + "";
        joined = joined + sixthValue;
        limit.add(joined);
        limit.add(data.substring(34, 36));
        return limit;
    }

    /**
     * Appends five short fields and the four-byte field at 26-34.
     */
    public static List parseRecordM(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 24));
        limit.add(data.substring(24, 26));
        limit.add(data.substring(26, 34));
        limit.add(data.substring(34, 36));
        return limit;
    }

    /**
     * Appends the four-byte field followed by seven single bytes from 20 to 34.
     */
    public static List parseRecordN(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 24));
        limit.add(data.substring(24, 26));
        limit.add(data.substring(26, 28));
        limit.add(data.substring(28, 30));
        limit.add(data.substring(30, 32));
        limit.add(data.substring(32, 34));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordO(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordP(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordQ(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordR(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordS(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * After the four-byte field, a byte and two two-byte fields, it appends five four-byte fields
     * from 30 to 70; the text must be at least 70 characters long.
     */
    public static List parseRecordT(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 26));
        limit.add(data.substring(26, 30));
        limit.add(data.substring(30, 38));
        limit.add(data.substring(38, 46));
        limit.add(data.substring(46, 54));
        limit.add(data.substring(54, 62));
        limit.add(data.substring(62, 70));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordU(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordV(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * Appends the four-byte field, a byte, a two-byte field at 22-26 and a byte at 26-28.
     */
    public static List parseRecordW(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        limit.add(data.substring(22, 26));
        limit.add(data.substring(26, 28));
        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordX(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    /**
     * The count byte at 26-28 says how many single-byte entries follow from character 28; "03"
     * adds the three bytes at 28-34. The count text itself is also added to the list.
     */
    public static List parseRecordY(List limit, String size) {
        int offset = 28;
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        String first = data.substring(22, 24);
        limit.add("" + first);
        String second = data.substring(24, 26);
        limit.add("" + second);
        String countHex = data.substring(26, 28);
        int count = Integer.parseInt(countHex, 16);
        limit.add("" + countHex);

        for (int index = 0; index < count; ++index) {
            limit.add(data.substring(offset, offset + 2));
            offset += 2;
        }

        return limit;
    }

    /**
     * Appends the four-byte field at 12-20 and the byte at 20-22.
     */
    public static List parseRecordZ(List limit, String size) {
        String data = stripSpaces(size);
        limit.add(data.substring(12, 20));
        limit.add(data.substring(20, 22));
        return limit;
    }

    public static String getAlgorithm() {
        return "AES";
    }

    public static String getMode() {
        return "ECB";
    }

    public static String getNone() {
        return "";
    }

    /**
     * Writes through Log.e only when Constants.DEBUGGABLE is set; otherwise the call does nothing.
     */
    public static void logDebug(String limit) {
        if (Constants.DEBUGGABLE) {
            Log.e("", limit);
        }

    }
}

package net.belvidex;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values out of a distinguished name in its RFC 2253 form, where the most
 * specific RDN comes first. Handles escapes, quoted values and #hex (BER) values.
 */
public final class DistinguishedNameParser {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final String dn;
    private int pos;

    public DistinguishedNameParser(X500Principal principal) {
        // In RFC 2253 form the most specific RDN comes first, so the first match found is the most
        // specific one.
        dn = principal.getName(X500Principal.RFC2253);
    }

    /** The value of the most specific attribute of this type (case-insensitive), or null. */
    public String findValue(String attributeType) {
        // pos is instance state, so each call starts over from the beginning.
        pos = 0;
        while (pos < dn.length()) {
            int eq = dn.indexOf('=', pos);
            if (eq < 0) return null;
            String type = dn.substring(pos, eq).trim();
            if (type.regionMatches(true, 0, "oid.", 0, 4)) type = type.substring(4);
            pos = eq + 1;
            String value = nextValue();
            if (type.equalsIgnoreCase(attributeType)) return value;
            // Steps over the separator. A quoted value has already had its closing quote and the
            // spaces after it skipped.
            pos++; // the ',', ';' or '+' after the value
        }
        return null;
    }

    private void skipSpaces() {
        while (pos < dn.length() && dn.charAt(pos) == ' ') pos++;
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private String nextValue() {
        skipSpaces();
        if (pos < dn.length() && dn.charAt(pos) == '#') return hexValue();
        boolean quoted = pos < dn.length() && dn.charAt(pos) == '"';
        if (quoted) pos++;
        StringBuilder sb = new StringBuilder();
        // Consecutive \hh escapes are collected here and decoded together, so a multi-byte UTF-8
        // character spread over several escapes comes out whole.
        ByteArrayOutputStream escaped = new ByteArrayOutputStream(); // \hh bytes, UTF-8
        // Trailing spaces are cut unless escaped or quoted: "a b  " gives "a b", and "a\ " keeps
        // its space.
        int keep = 0; // length without trailing unescaped spaces
        for (; pos < dn.length(); pos++) {
            char c = dn.charAt(pos);
            // Inside quotes only the closing quote ends the value, so ',', ';' and '+' are taken
            // literally.
            if (quoted ? c == '"' : (c == ',' || c == ';' || c == '+')) break;
            // A backslash as the last character is kept as a plain character by the else branch.
            if (c == '\\' && pos + 1 < dn.length()) {
                char n = dn.charAt(++pos);
                // Two hex digits make one byte. Any other escaped character is taken literally, so
                // "\," gives ",".
                if (isHex(n) && pos + 1 < dn.length() && isHex(dn.charAt(pos + 1))) {
                    escaped.write(Integer.parseInt(dn.substring(pos, pos + 2), 16));
                    pos++;
                    continue;
                }
                keep = flush(sb, escaped);
                sb.append(n);
                keep = sb.length();
            } else {
                if (escaped.size() > 0) keep = flush(sb, escaped);
                sb.append(c);
                if (c != ' ' || quoted) keep = sb.length();
            }
        }
        if (escaped.size() > 0) keep = flush(sb, escaped);
        if (quoted) {
            // Steps over the closing quote.
            pos++;
            skipSpaces();
        }
        return sb.substring(0, keep);
    }

    private static int flush(StringBuilder sb, ByteArrayOutputStream escaped) {
        sb.append(new String(escaped.toByteArray(), UTF_8));
        escaped.reset();
        return sb.length();
    }

    /** "#" and the hex of a BER value: skip its tag and length, read the content as UTF-8. */
    private String hexValue() {
        int start = ++pos;
        while (pos < dn.length() && isHex(dn.charAt(pos))) pos++;
        // An odd trailing hex digit is ignored.
        byte[] b = new byte[(pos - start) / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(dn.substring(start + 2 * i, start + 2 * i + 2), 16);
        skipSpaces();
        // Fewer than two bytes cannot hold a tag and a length, so the value is empty.
        if (b.length < 2) return "";
        // Skips the tag and length bytes; a long-form length (high bit set) adds that many length
        // bytes. For example, 0C 03 61 62 63 gives off 2 and the content "abc".
        int off = 2 + ((b[1] & 0x80) != 0 ? b[1] & 0x7f : 0);
        return off > b.length ? "" : new String(b, off, b.length - off, UTF_8);
    }
}

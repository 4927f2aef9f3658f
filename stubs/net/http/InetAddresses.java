// Stand-in for a small IP-literal helper (not served): tells IPv4/IPv6 literals from host names, without lookups.
package net.http;

public final class InetAddresses {
    public static boolean isIpAddress(String s) {
        if (s == null || s.isEmpty()) return false;
        return s.indexOf(':') >= 0 ? isV6(s) : isV4(s);
    }

    private static boolean isV4(String s) {
        String[] parts = s.split("\\.", -1);
        if (parts.length != 4) return false;
        for (String p : parts) {
            if (p.isEmpty() || p.length() > 3) return false;
            for (int i = 0; i < p.length(); i++) if (p.charAt(i) < '0' || p.charAt(i) > '9') return false;
            if (Integer.parseInt(p) > 255) return false;
        }
        return true;
    }

    private static boolean isV6(String s) {
        int dc = s.indexOf("::");
        if (dc >= 0 && s.indexOf("::", dc + 1) >= 0) return false;
        if ((s.startsWith(":") && dc != 0) || (s.endsWith(":") && !s.endsWith("::"))) return false;
        String[] parts = s.split(":", -1);
        int groups = 0;
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.isEmpty()) continue; // only next to "::" after the checks above
            if (i == parts.length - 1 && p.indexOf('.') >= 0) {
                if (!isV4(p)) return false;
                groups += 2;
                continue;
            }
            if (p.length() > 4) return false;
            for (int j = 0; j < p.length(); j++) if (Character.digit(p.charAt(j), 16) < 0) return false;
            groups++;
        }
        return dc >= 0 ? groups < 8 : groups == 8;
    }
}

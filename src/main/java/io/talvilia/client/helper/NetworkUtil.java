package io.talvilia.client.helper;

import android.content.Context;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Identifiers of this device and app for the server.
 */
public class NetworkUtil {
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** A stable id of this device for push registration, derived from ANDROID_ID. */
    public static String getDeviceUuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes the text "null", which gives one fixed UUID. The same input
        // always yields the same name-based UUID.
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
    }

    /**
     * Returns the same value as getDeviceUuid.
     */
    public static String getDeviceId(Context context) {
        return getDeviceUuid(context);
    }

    /** The first non-loopback IPv4 address, or null. */
    public static String getIpAddress(Context context) {
        // Any exception is logged and treated as no address, so the method returns null.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Interface order decides which address wins when there are several. IPv6
                    // addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "no network interfaces");
        }
        return null;
    }
}

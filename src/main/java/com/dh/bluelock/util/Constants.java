package com.dh.bluelock.util;

/** Switches for the lock packet code. */
final class Constants {
    /** When set, PacketCodec.logDebug writes to the log. */
    static boolean DEBUGGABLE = false;
}

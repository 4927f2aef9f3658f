package com.dh.bluelock.util;

import java.util.HashMap;

/** Map of cached values used by PacketCodec. */
class ValueMap extends HashMap<Object, Object> {
}

package com.dh.bluelock.util;

import java.util.HashMap;

/** Map of configuration entries used by PacketCodec. */
class ConfigMap extends HashMap<Object, Object> {
}

package io.talvilia.client.model;

import java.io.Serializable;

/**
 * Base of the server models: the id every record carries; Serializable so models can ride in
 * Intents and caches.
 */
public class BaseModel implements Serializable {
    /**
     * Every model inherits this id, which is kept as a String.
     */
    public String id;
}

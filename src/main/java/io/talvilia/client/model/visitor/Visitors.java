/*
 * Pairs a location id with a free-form info map keyed by string; does not extend BaseModel.
 */
package io.talvilia.client.model.visitor;

import java.util.Map;

public class Visitors {

    public String location_id;
    public Map<String, Object> info;

}

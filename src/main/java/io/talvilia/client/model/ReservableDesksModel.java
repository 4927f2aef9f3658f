/*
 * Holds one reservable area's name, image, area type, map id and desk id, plus the list of desks
 * in it.
 */
package io.talvilia.client.model;

import java.util.List;

public class ReservableDesksModel extends BaseModel {

    public String name;
    public String image;
    public String area_type;
    public String map_id;
    public String desk_id;

    public List<DesksBeanModel> desks;

}

/*
 * Callback that hands a list of desk models to its implementer.
 */
package io.talvilia.client.module.station;

import io.talvilia.client.model.DesksBeanModel;

import java.util.List;

public interface StationReservationInterface {
    void onScreening(List<DesksBeanModel> list);
}

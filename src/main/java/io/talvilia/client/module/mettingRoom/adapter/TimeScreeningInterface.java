/*
 * Receives the chosen booking range and whether it crosses a title row.
 */
package io.talvilia.client.module.mettingRoom.adapter;

public interface TimeScreeningInterface {

    void onScreening(boolean isTitle, long start, long end);
}

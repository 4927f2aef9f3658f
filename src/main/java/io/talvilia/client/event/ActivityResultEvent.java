/*
 * Bundles the request code, result code and Intent of an activity result into one object that can
 * be handed on as an event.
 */
package io.talvilia.client.event;

import android.content.Intent;

public class ActivityResultEvent {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}

/*
 * Carries a title string that cannot change after construction. It is Serializable, so it can be
 * put into an Intent or Bundle, and toString shows the title.
 */
package io.talvilia.client.event;

import java.io.Serializable;

public class UmengEvent implements Serializable {
    private String title;

    public UmengEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "UmengEvent{" +
                "title='" + title + '\'' +
                '}';
    }
}

/*
 * Holds the sizes for image requests and the comma-separated lists of related data sent with
 * requests; HOME_INCLUDES is INCLUDES plus the home screen's extra relations.
 */
package io.talvilia.client.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Image sizes asked of the image server, and the related data the home requests include.
 */
public class ImageConfig {
    public static final String INCLUDES = "user,organizations,sales_customers,customer_memberships,space";
    public static final String HOME_INCLUDES = INCLUDES + ",locations,home_locations,lock_permissions,announcements,apps,news,activities,invoices,settings";
    /**
     * Mutable copies that start at the constants and can be changed at runtime.
     */
    public static String includes = INCLUDES;
    public static String homeIncludes = HOME_INCLUDES;
    public static List<ImageConfig> configs = new ArrayList<>();

    public enum ImageSize {
        /**
         * getSize returns the number given here, so SMALL.getSize() returns 128.
         */
        THUMBNAIL(64), SMALL(128), MEDIUM(360), LARGE(750);

        private final int size;

        ImageSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }
}

package io.talvilia.client.base;

/**
 * Avatar sizes: the same values as ImageConfig.ImageSize.
 */
public class Avatar {
    /**
     * These are aliases of the enum constants, so Avatar.Size.SMALL ==
     * ImageConfig.ImageSize.SMALL.
     */
    public static class Size {
        public static final ImageConfig.ImageSize SMALL = ImageConfig.ImageSize.SMALL;
        public static final ImageConfig.ImageSize THUMBNAIL = ImageConfig.ImageSize.THUMBNAIL;
    }
}

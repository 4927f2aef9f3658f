package io.talvilia.client.bean;

import java.util.List;

/**
 * Local image folder for the image picker: name, cover image and the images in it.
 */
public class Folder {
    public String name;
    /**
     * Set separately from images. It may be null until filled.
     */
    public Image cover;
    public List<Image> images;

    /**
     * A local image file.
     */
    public static class Image {
        public String path;
    }
}

package io.talvilia.client.model;

/**
 * Announcement banner: image, title and the page it links to.
 */
public class AnnouncementsModel extends BaseModel {
    public String title;
    public String image;
    /**
     * The page opened from the banner. image is the banner picture.
     */
    public String link;
}

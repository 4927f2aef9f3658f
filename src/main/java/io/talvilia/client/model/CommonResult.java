package io.talvilia.client.model;

/**
 * Upload token reply: the token for the image host and the domain uploaded files are served from.
 */
public class CommonResult extends BaseModel {
    public String token;
    /**
     * The base for the urls of files uploaded with this token.
     */
    public String domain;
}

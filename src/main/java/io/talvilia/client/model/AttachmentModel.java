package io.talvilia.client.model;

/**
 * Image attached to a task or service request.
 */
public class AttachmentModel extends BaseModel {
    /**
     * The image location, the only field besides the inherited id.
     */
    public String url;
}

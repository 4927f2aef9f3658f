package io.talvilia.client.model;

/**
 * Content to share.
 */
public class ShareModel extends BaseModel {
}

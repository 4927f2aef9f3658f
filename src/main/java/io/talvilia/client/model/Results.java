package io.talvilia.client.model;

/**
 * Reply of the message read/delete calls; only success matters.
 */
public class Results extends BaseModel {
}

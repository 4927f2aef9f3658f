/*
 * Holds a version string, an Android update URL and a flag that marks the update as forced.
 */
package io.talvilia.client.model;

public class VersionModel extends BaseModel{

    public String version;
    public String android_update_url;
    public boolean force_update;
}

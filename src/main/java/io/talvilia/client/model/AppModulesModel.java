package io.talvilia.client.model;

/**
 * App module (home grid entry). resources is a local icon id for the modules the client adds
 * itself; server modules leave it 0.
 */
public class AppModulesModel extends BaseModel {
    public String app_id;
    public String app_name;
    public String app_type;
    public String category;
    public String entry_url;
    public String target_id;
    public String title;
    public String user_token;
    public int resources;

    /**
     * Builds a client-side module. The server ids and tokens stay null, and resources must be a
     * local icon id.
     */
    public AppModulesModel(String title, String entry_url, String app_type, int resources) {
        this.title = title;
        this.entry_url = entry_url;
        this.app_type = app_type;
        this.resources = resources;
    }
}

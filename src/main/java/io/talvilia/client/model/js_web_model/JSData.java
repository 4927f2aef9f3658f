package io.talvilia.client.model.js_web_model;

/**
 * Message between the app and its web pages: a type, a url for navigation types, and data.
 */
public class JSData {
    private String type;
    private String url;
    private Activitie data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public Activitie getData() {
        return data;
    }

    /**
     * Set when the app replies to the page, for example with the device ip.
     */
    public void setData(Activitie data) {
        this.data = data;
    }
}

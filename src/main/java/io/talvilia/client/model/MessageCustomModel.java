/*
 * A custom message with text, title, subtitle, URL and a typed meta block. toString omits url and
 * prints content without quotes.
 */
package io.talvilia.client.model;

public class MessageCustomModel extends BaseModel {

    public String     content;
    public String message;
    public MetaBean                                    meta;
    public String subtitle;
    public String title;
    public String url;

    @Override
    public String toString() {
        return "MessageCustomModel{" +
                "content=" + content +
                ", message='" + message + '\'' +
                ", meta=" + meta +
                ", subtitle='" + subtitle + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public static class MetaBean extends BaseModel {

        public String type;
    }

    public static class ContentBean extends BaseModel{

        public String type;
        public String location_name;
        public String date;
    }
}

/*
 * Serializable tag with display text and a chosen flag. The no-argument constructor leaves the
 * content null, and choose starts false in both constructors.
 */
package io.talvilia.client.bean;

import java.io.Serializable;

/**
 * A selectable tag: its text and whether it is chosen.
 */
public class TagBean implements Serializable {
    private String content;
    private boolean choose;

    public TagBean() {
    }

    public TagBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

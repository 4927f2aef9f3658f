/*
 * Holds one organization's details (names, logo, description, notes, website, phone, industry,
 * tags and locations) on top of what BaseModel provides. Name, full name, description, notes and
 * tags can be read and written through accessors. Logo, website, phone and industry can only be
 * read through them. Locations is a public field with no accessors.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

import java.util.List;

/**
 * Organization detail as shown and edited on the team pages.
 */
public class Company extends BaseModel {
    private String name;
    private String full_name;
    private String logo;
    private String description;
    private String notes;
    private String website;
    private String contacts_phone;
    private Industry industry;
    /**
     * Starts out null until a list is set, so code that iterates the tags must allow for null.
     */
    private List<String> tag_list;
    public List<LocationModel> locations;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getWebsite() {
        return website;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public Industry getIndustry() {
        return industry;
    }

    public List<String> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }
}

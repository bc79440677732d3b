package com.honeywell.raesystems.bwultra.bean;

/**
 * One glossary item as DbHelper reads it back: the server's item id, its name and its decoded description.
 */
public class DescriptionBean {

    /**
     * All three stay null until set. The glossary list shows the name, and the dialog shows the
     * description.
     */
    private String id, name, description;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

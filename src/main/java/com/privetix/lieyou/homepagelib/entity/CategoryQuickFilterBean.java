/*
 * Holds one filter tag's id and name, which have no setters here, and a selected flag, the only
 * field a caller can change.
 */
package com.privetix.lieyou.homepagelib.entity;

/**
 * A quick-filter tag of a category's hunter list.
 */
public class CategoryQuickFilterBean {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

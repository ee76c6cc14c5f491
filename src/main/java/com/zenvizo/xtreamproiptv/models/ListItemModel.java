package com.zenvizo.xtreamproiptv.models;

/**
 * One line of the list dialog.
 */
public class ListItemModel {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

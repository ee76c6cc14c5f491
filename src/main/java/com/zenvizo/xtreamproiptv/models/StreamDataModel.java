/*
 * Plain holder for a stream's url and type together with the id and name of its category. The
 * category name travels with the id, so it is available without looking the category up.
 */
package com.zenvizo.xtreamproiptv.models;

/**
 * A stream, with the category it is filed under.
 */
public class StreamDataModel {
    private String categoryId;
    private String categoryName;
    private String streamType;
    private String url;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Plain holder for a media folder: its name, path, media type and number of media files, with a
 * getter and setter per field.
 */
package com.zenvizo.xtreamproiptv.ndplayer.models;

/**
 * One folder holding media files of one type ("type_video" or "type_audio").
 */
public class FolderModel {
    private String name;
    private String path;
    private String type;
    /**
     * Zero until set.
     */
    private int mediaCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }
}

package com.zenvizo.xtreamproiptv.ndplayer.models;

import java.io.File;
import java.io.Serializable;

/**
 * One local media file. Serializable, as it travels to the player in an Intent extra.
 */
public class FileModel implements Serializable {
    private File file;
    private String id;
    private String path;
    private String name;
    /** Milliseconds as text, or null when unknown. */
    private String duration;
    /** The formatted size, stored by FileAdapter on long press. */
    private String size;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

/*
 * Plain holder for one saved profile: row id, credentials, server url, playlist url and login
 * type. Each field has a getter and setter with no checks.
 */
package com.zenvizo.xtreamproiptv.models;

/**
 * A saved login profile (a row of table profiles).
 */
public class MultiUserDBModel {
    /**
     * Zero until set. MultiUserActivity passes it to deleteProfile, and updateProfile works on the
     * model that carries it.
     */
    private int id;
    private String userName;
    private String password;
    private String url;
    private String m3uUrl;
    /**
     * Passed to AppSettings.setLoginType when the profile is selected.
     */
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getM3uUrl() {
        return m3uUrl;
    }

    public void setM3uUrl(String m3uUrl) {
        this.m3uUrl = m3uUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

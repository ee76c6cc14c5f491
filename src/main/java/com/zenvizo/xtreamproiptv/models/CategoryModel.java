/*
 * Plain holder for a category's id, name, type, password and lock flag. Each field has a getter
 * and setter with no checks, so any string field stays null until it is set.
 */
package com.zenvizo.xtreamproiptv.models;

/**
 * A category (live, movie, series or playlist). The password field only carries the parental
 * password to CategoryRepository.savePassword.
 */
public class CategoryModel {
    /**
     * Kept as a string, so ids are compared as text rather than as numbers.
     */
    private String categoryId;
    private String categoryName;
    private String categoryType;
    private String password;
    /**
     * False until setLocked(true) is called.
     */
    private boolean locked;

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

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}

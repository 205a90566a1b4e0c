/*
 * Holds the app details that Gson fills from the task backend, read through getters only. It
 * carries the store entry, screenshots, tags and text fields, plus a taskDataId and a state. No
 * field has a default, so anything missing from the JSON stays null; images and tags can be null
 * rather than empty lists.
 */
package com.zalsafen.moku.planet.api.model;

import java.util.List;

/**
 * 应用详情
 */
public class AppDetail {
    private String introduction;
    private String version;
    private String summary;
    /**
     * Integer rather than int, so a missing value stays null and unboxing it without a check
     * throws.
     */
    private Integer taskDataId;
    private String developer;
    private Integer state;
    private List<String> images;
    private List<String> tags;
    private String size;
    private String categoryName;
    private AppStore appStore;

    public String getIntroduction() {
        return introduction;
    }

    public String getVersion() {
        return version;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getTaskDataId() {
        return taskDataId;
    }

    public String getDeveloper() {
        return developer;
    }

    public Integer getState() {
        return state;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getSize() {
        return size;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public AppStore getAppStore() {
        return appStore;
    }
}

/*
 * A TaskDetail that code fills by hand. It has setters for all sixteen inherited fields, plus its
 * own app-page fields whose names match those of AppDetail, AppStore and AppInfo. Only icon and
 * introduction have getters. version, developer, images, tags, size, categoryName and downloadUrl
 * can be set but not read through this class.
 */
package com.zalsafen.moku.planet.api.model;

import java.util.List;
import java.util.Map;

/**
 * 任务表单：由任务详情生成
 */
public class TaskForm extends TaskDetail {
    /**
     * Separate from appInfo: setIcon leaves appInfo untouched, so getIcon and
     * getAppInfo().getIcon() can disagree.
     */
    private String icon;
    private String introduction;
    private String version;
    private String developer;
    private List<String> images;
    private List<String> tags;
    private String size;
    private String categoryName;
    private String downloadUrl;

    /**
     * Each setter stores the reference it is given, so objects, lists and maps stay shared with
     * the caller and later changes to them show through.
     */
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the whole map rather than merging; passing null clears all steps.
     */
    public void setStepMap(Map<Integer, List<TaskStep>> stepMap) {
        this.stepMap = stepMap;
    }

    public void setTaskDataId(Integer taskDataId) {
        this.taskDataId = taskDataId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setApplyRecord(ApplyRecord applyRecord) {
        this.applyRecord = applyRecord;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTaskPackageName(String taskPackageName) {
        this.taskPackageName = taskPackageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    /**
     * Names only; pass the values separately when submitting, as FormField pairs.
     */
    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}

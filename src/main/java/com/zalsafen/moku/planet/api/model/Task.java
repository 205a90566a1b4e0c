/*
 * One task from the list answers, read through getters only.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 任务
 */
public class Task {
    private Integer taskId;
    private String taskType;
    private TaskCategory taskCategory;
    /**
     * Primitive int, so a missing remainCount reads as 0, while the Integer fields stay null.
     */
    private int remainCount;
    /**
     * Boxed Boolean that is null when absent, so using it directly as a condition throws.
     */
    private Boolean hideWhenInstalled;
    private String packageName;
    private String taskPackageName;

    public Integer getTaskId() {
        return taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public TaskCategory getTaskCategory() {
        return taskCategory;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public Boolean getHideWhenInstalled() {
        return hideWhenInstalled;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTaskPackageName() {
        return taskPackageName;
    }
}

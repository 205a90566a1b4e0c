/*
 * Task info that pairs an icon with the AppDetail of the task's app; both are null when absent.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 任务信息
 */
public class TaskInfo {
    private String icon;
    private AppDetail appDetail;

    public String getIcon() {
        return icon;
    }

    public AppDetail getAppDetail() {
        return appDetail;
    }
}

/*
 * Task detail as the backend sends it: app and task info, steps, reward, limit, apply record,
 * package names and form field names. Every field is protected and has only a getter here.
 * TaskForm subclasses this type and adds the setters, so filled-in detail objects are built
 * through that subclass.
 */
package com.zalsafen.moku.planet.api.model;

import java.util.List;
import java.util.Map;

/**
 * 任务详情
 */
public class TaskDetail {
    protected AppInfo appInfo;
    protected TaskInfo taskInfo;
    protected String extraInfo;
    protected String summary;
    protected String title;
    /**
     * Steps grouped under Integer keys, with one TaskStep list per key; the map is null when the
     * JSON omits it, and a key can map to an empty list.
     */
    protected Map<Integer, List<TaskStep>> stepMap;
    protected Integer taskDataId;
    protected Integer state;
    protected String reward;
    /**
     * Like the other Integer fields, limit is null when absent, so compare it only after a null
     * check.
     */
    protected Integer limit;
    protected ApplyRecord applyRecord;
    protected String packageName;
    protected String taskPackageName;
    protected String appName;
    protected Integer taskId;
    /**
     * A list of field names only; what the user fills in goes out as FormField pairs when the task
     * is submitted.
     */
    protected List<String> fields;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public Map<Integer, List<TaskStep>> getStepMap() {
        return stepMap;
    }

    public Integer getTaskDataId() {
        return taskDataId;
    }

    public Integer getState() {
        return state;
    }

    public String getReward() {
        return reward;
    }

    public Integer getLimit() {
        return limit;
    }

    public ApplyRecord getApplyRecord() {
        return applyRecord;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTaskPackageName() {
        return taskPackageName;
    }

    public String getAppName() {
        return appName;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public List<String> getFields() {
        return fields;
    }
}

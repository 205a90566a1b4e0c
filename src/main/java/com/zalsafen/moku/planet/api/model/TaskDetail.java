package com.zalsafen.moku.planet.api.model;

import java.util.List;
import java.util.Map;

/**
 * 任务详情
 */
public class TaskDetail {
    private AppInfo appInfo;
    private TaskInfo taskInfo;
    private String extraInfo;
    private String summary;
    private String title;
    private Map<Integer, List<TaskStep>> stepMap;
    private Integer taskDataId;
    private Integer state;
    private String reward;
    private Integer limit;
    private ApplyRecord applyRecord;
    private String packageName;
    private String taskPackageName;
    private String appName;
    private Integer taskId;
    private List<String> fields;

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

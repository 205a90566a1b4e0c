package com.zalsafen.moku.planet.api.model;

/**
 * 任务记录详情
 */
public class TaskDetailResult {
    /**
     * This is read-only, and every field is null when the answer omits it.
     */
    private Integer taskId;
    private String status;
    private String info;

    public Integer getTaskId() {
        return taskId;
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}

/*
 * One entry of the task-records answer: the task id and a status string, each null if omitted.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 任务记录
 */
public class TaskRecord {
    private Integer taskId;
    private String status;

    public Integer getTaskId() {
        return taskId;
    }

    public String getStatus() {
        return status;
    }
}

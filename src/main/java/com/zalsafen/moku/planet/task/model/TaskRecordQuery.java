/*
 * The query body of the task-records call; the id list is stored exactly as passed, null included.
 */
package com.zalsafen.moku.planet.task.model;

import java.util.List;

/**
 * 任务记录查询
 */
public class TaskRecordQuery {
    private List<Integer> taskIds;

    public void setTaskIds(List<Integer> taskIds) {
        this.taskIds = taskIds;
    }
}

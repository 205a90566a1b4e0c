/*
 * The data of the apply, cancel-apply and integral calls: applyId, status and integral points,
 * each null when absent.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 任务申请结果与积分
 */
public class TaskResult {
    private Integer applyId;
    private String status;
    private Integer integral;

    public Integer getApplyId() {
        return applyId;
    }

    public String getStatus() {
        return status;
    }

    public Integer getIntegral() {
        return integral;
    }
}

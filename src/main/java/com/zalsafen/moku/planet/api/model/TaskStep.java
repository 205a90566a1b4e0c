/*
 * One step of a task: whether a screenshot upload is required, false when omitted, and the step's
 * text content.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 任务步骤；需要上传截图的步骤要求 content 非空
 */
public class TaskStep {
    private boolean uploadRequired;
    private String content;

    public boolean isUploadRequired() {
        return uploadRequired;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Mutable request body for the task endpoints, holding tags, a name and a remark. The accessors
 * store and return values as given, with no copying or checks.
 */
package com.zalsafen.moku.planet.task.request;

import java.util.List;

public class TaskRequest {
    private List<String> tags;
    private String name;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}

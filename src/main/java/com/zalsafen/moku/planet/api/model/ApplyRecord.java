/*
 * An apply record reduced to its id, which is null when the JSON lacks it.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 任务申请记录
 */
public class ApplyRecord {
    private Integer id;

    public Integer getId() {
        return id;
    }
}

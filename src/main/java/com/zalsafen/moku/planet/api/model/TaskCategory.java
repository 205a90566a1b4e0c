/*
 * Holds only the category id, an Integer that stays null when the JSON omits it.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 任务分类：置顶、普通或其他；-1 为无分类
 */
public class TaskCategory {
    private Integer categoryId;

    public Integer getCategoryId() {
        return categoryId;
    }
}

/*
 * Category ids as compile-time int constants, for comparing with TaskCategory ids.
 */
package com.zalsafen.moku.planet.constant;

public class Constants {
    /** 置顶任务的分类id */
    public static final int TASK_TYPE_PINNED = 1;
    /** 普通任务的分类id */
    public static final int TASK_TYPE_NORMAL = 2;
}

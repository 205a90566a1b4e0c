package com.zalsafen.moku.planet.entity;

/**
 * 任务查询
 */
public class TaskQuery {
}

package com.zaltavia.frame.api.bean;

/** Answer bean of a CommonService call that no code here reads. */
public class TaskCenterInfoNewData {
}

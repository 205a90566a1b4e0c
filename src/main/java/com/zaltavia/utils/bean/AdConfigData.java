package com.zaltavia.utils.bean;

/** Answer bean of a CommonService call that no code here reads. */
public class AdConfigData {
}

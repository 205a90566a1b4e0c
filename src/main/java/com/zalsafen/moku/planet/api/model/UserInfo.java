package com.zalsafen.moku.planet.api.model;

/** Answer of a config call that no code here reads. */
public class UserInfo {
}

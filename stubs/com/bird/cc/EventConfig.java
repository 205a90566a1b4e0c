package com.bird.cc;

/** Stand-in for the ad-download SDK (an ad service): which events a download reports. */
public interface EventConfig {
}

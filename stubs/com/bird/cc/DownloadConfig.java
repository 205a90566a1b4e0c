package com.bird.cc;

/** Stand-in for the ad-download SDK (an ad service): how a download runs. */
public interface DownloadConfig {
}

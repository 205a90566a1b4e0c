package com.bird.cc;

/** Stand-in for the ad-download SDK (an ad service): what to download. */
public interface DownloadRequest {
}

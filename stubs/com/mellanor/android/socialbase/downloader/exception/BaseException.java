package com.mellanor.android.socialbase.downloader.exception;

/** Stand-in for the ad-download SDK's downloader (an ad service): a download's failure. */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}

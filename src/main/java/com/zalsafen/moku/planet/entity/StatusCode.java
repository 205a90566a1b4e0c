package com.zalsafen.moku.planet.entity;

/**
 * What a download or play-time task reports to the task screen.
 */
public enum StatusCode {
    /**
     * These are plain constants with no fields, and ERROR_DOWNLOAD is the only error code.
     */
    SUCCESS_DOWNLOAD,
    SUCCESS_DOWNLOAD_APP,
    SUCCESS_DOWNLOAD_LOADING,
    SUCCESS_CONTINUE_DOWNLOAD,
    SUCCESS_INSTALL,
    SUCCESS_INSTALL_APP,
    SUCCESS_AUTO_INSTALL_APP,
    SUCCESS_OPEN_APP,
    SUCCESS_CONTINUE_DEMO,
    SUCCESS_SUBMIT,
    ERROR_DOWNLOAD
}

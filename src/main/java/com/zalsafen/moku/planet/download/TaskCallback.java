package com.zalsafen.moku.planet.download;

import android.content.Context;

import com.zalsafen.moku.planet.entity.StatusCode;

/**
 * The task screen that a download or play-time task reports to.
 */
interface TaskCallback {
    /**
     * The download or play-time task sends its StatusCode updates through this reporter.
     */
    Reporter getReporter();

    /** Reads the task's state anew. */
    void refresh(Context context);

    /** The status the screen shows now. */
    StatusCode getStatus();

    interface Reporter {
        void report(StatusCode code);

        void report(StatusCode code, Object value);
    }
}

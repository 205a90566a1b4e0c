/*
 * Runs code on the Android main thread: immediately when the caller is already on it, otherwise by
 * posting to a shared main-looper Handler. The Runnable is returned so a pending post can be
 * cancelled with removeFromMainThread.
 */
package com.zaltavia.frame.common.extensions

import android.os.Handler
import android.os.Looper

val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

fun runOnMainThread(runnable: Runnable): Runnable {
    if (isMainThread()) {
        runnable.run()
    } else {
        mainHandler.post(runnable)
    }
    return runnable
}

fun runOnMainThread(runnable: () -> Unit): Runnable {
    if (isMainThread()) {
        return Runnable(runnable).let { it.run();it }
    }
    return runOnMainThread(Runnable(runnable))
}

fun removeFromMainThread(runnable: Runnable) {
    mainHandler.removeCallbacks(runnable)
}

/*
 * Posts a block from any receiver and picks the mechanism by the receiver's type. A LifecycleOwner
 * uses its post and postDelayed extensions, and a View posts to its own message queue. Any other
 * receiver, including null, goes through runOnMainThread, or, when delayed, through a coroutine
 * that waits the given milliseconds before running the block.
 */
package com.zaltavia.frame.common.extensions

import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay

@Keep
@PushError
fun Any?.postSafely(runnable: () -> Unit) {
    when (this) {
        is LifecycleOwner -> {
            this.post(runnable)
        }

        is View -> {
            this.post(FunctionRunnable(runnable))
        }

        else -> {
            runOnMainThread(runnable)
        }
    }
}

@Keep
@PushError
fun Any?.postDelayedSafely(delayMillis: Long, runnable: () -> Unit) {
    when (this) {
        is LifecycleOwner -> {
            this.postDelayed(delayMillis, runnable)
        }

        is View -> {
            this.postDelayed(FunctionRunnable(runnable), delayMillis)
        }

        else -> {
            launchCoroutine {
                delay(delayMillis)
                runnable.invoke()
            }
        }
    }
}

@Keep
@PushError
fun Any?.postDelayedSafely(delayMillis: Long, runnable: Runnable) {
    // Adapts the Runnable to the lambda overload, so both overloads share the same dispatch by
    // receiver type.
    postDelayedSafely(delayMillis) {
        runnable.run()
    }
}

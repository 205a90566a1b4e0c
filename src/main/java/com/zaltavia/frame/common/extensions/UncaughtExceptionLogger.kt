package com.zaltavia.frame.common.extensions

import androidx.annotation.Keep
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Keep
class UncaughtExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The trace is printed for every exception, including cancellations.
        exception.printStackTrace()
        val thread = Thread.currentThread()
        // Off the main thread the current uncaught handler is wrapped; the next uncaught
        // exception on this thread restores the previous handler and is passed on to it.
        if (!isMainThread()) {
            val currentHandler = thread.uncaughtExceptionHandler
            thread.uncaughtExceptionHandler = when (currentHandler) {
                null -> ClearingUncaughtHandler.instance
                else -> ChainedUncaughtHandler(currentHandler)
            }
        }
    }

    private class ChainedUncaughtHandler(
            private val handler: Thread.UncaughtExceptionHandler
    ) :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, e: Throwable?) {
            // The previous handler is put back and gets the exception.
            thread.uncaughtExceptionHandler = handler
            handler.uncaughtException(thread, e)
        }
    }

    private class ClearingUncaughtHandler :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, e: Throwable) {
            // The thread is left with no handler of its own; its group's default handling gets the exception.
            thread.uncaughtExceptionHandler = null
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
        }

        companion object {
            val instance =
                ClearingUncaughtHandler()
        }
    }
}

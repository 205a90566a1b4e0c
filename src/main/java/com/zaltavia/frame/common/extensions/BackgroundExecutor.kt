package com.zaltavia.frame.common.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object BackgroundExecutor {
    private val scope = CoroutineScope(SupervisorJob() + UncaughtExceptionLogger())

    /** The process-wide scope; one failing job does not cancel the others. */
    fun defaultScope(): CoroutineScope = scope

    /**
     * Put blocking disk or network work on this shared pool, not on the main dispatcher that
     * launchCoroutine uses.
     */
    fun backgroundContext(): CoroutineContext = Dispatchers.IO

    /** Work asked for the background from a background thread already runs where it is. */
    fun shouldRunInline(): Boolean = !isMainThread()
}

/**
 * Launches on the main thread, in the default scope, tied to no lifecycle.
 */
fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    BackgroundExecutor.defaultScope().launch(Dispatchers.Main, block = block)

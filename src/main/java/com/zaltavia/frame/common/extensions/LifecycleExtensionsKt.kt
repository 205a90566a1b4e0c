/*
 * Runs callbacks and coroutines tied to a LifecycleOwner's lifecycle. post and postDelayed send a
 * one-shot value through a MutableLiveData observed with the owner, so the callback runs on the
 * main thread only while the owner is active. The launch and async helpers start coroutines in a
 * given scope, on BackgroundExecutor's background context or on Dispatchers.Main. Each coroutine
 * helper passes its Job through onDestroy, which cancels the job when the owner is destroyed and
 * removes that observer once the job completes.
 */
package com.zaltavia.frame.common.extensions

import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Keep
@PushError
fun LifecycleOwner.post(runnable: () -> Unit) {
    // Because this LiveData is observed with the owner, delivery waits until the owner is at least
    // STARTED and stops once it is destroyed.
    val data = MutableLiveData<Boolean>()
    val observer = Observer<Boolean> {
        if (it != null) {
            runnable()
        }
    }
    runOnMainThread {
        // LiveData.observe must be called on the main thread, and postValue queues the value for
        // main-thread delivery, so runnable runs on the main thread after this block.
        data.observe(this@post, observer)
        data.postValue(true)
    }
}

@Keep
@PushError
fun LifecycleOwner.postDelayed(runnable: () -> Unit, delayMillis: Long) {
    val data = MutableLiveData<Boolean>()
    val observer = Observer<Boolean> {
        if (it != null && it) {
            runnable()
        }
    }
    // launchMain binds this coroutine to the owner, so destroying the owner during the delay
    // cancels it and nothing is posted; with delayMillis 500 and destruction at 200 ms, runnable
    // never runs.
    launchMain {
        data.observe(this@postDelayed, observer)
        delay(delayMillis)
        data.postValue(true)
    }
}

@Keep
@PushError
fun LifecycleOwner.postDelayed(delayMillis: Long, runnable: () -> Unit) {
    // Same behaviour with the delay first, so the runnable can be passed as a trailing lambda.
    postDelayed(runnable, delayMillis)
}

/**
 * 在后台线程启动任务
 */
internal fun LifecycleOwner.runOnBackground(runnable: Runnable) {
    // When shouldRunInline reports true, the runnable runs synchronously on the calling thread,
    // and no coroutine or lifecycle binding is created.
    if (!BackgroundExecutor.shouldRunInline()) {
        launchBackground {
            runnable.run()
        }
    } else {
        runnable.run()
    }
}
internal fun LifecycleOwner.runOnBackground(runnable: () -> Unit) = runOnBackground(Runnable(runnable))


/**
 * Starts at once on the background context in scope, and the returned Job is cancelled when this
 * owner is destroyed.
 */
fun LifecycleOwner.launchBackground(
        scope: CoroutineScope = BackgroundExecutor.defaultScope(),
        block: suspend CoroutineScope.() -> Unit
): Job = scope.launch(BackgroundExecutor.backgroundContext(), block = block)
    .onDestroy(this)

/**
 * 延迟到后台执行
 */
fun <T> LifecycleOwner.asyncBackground(
        scope: CoroutineScope = BackgroundExecutor.defaultScope(),
        block: suspend CoroutineScope.() -> T
) = scope.async(BackgroundExecutor.backgroundContext(), block = block)
    .onDestroy(this)


/**
 * Lazily launch a coroutine in the background.
 */
fun LifecycleOwner.launchBackgroundLazy(
        scope: CoroutineScope = BackgroundExecutor.defaultScope(),
        block: suspend CoroutineScope.() -> Unit
) = scope.launch(BackgroundExecutor.backgroundContext(), CoroutineStart.LAZY, block)
    .onDestroy(this)

/**
 * Lazily compute a value asynchronously in the background.
 */
fun <T> LifecycleOwner.asyncBackgroundLazy(
        scope: CoroutineScope = BackgroundExecutor.defaultScope(),
        block: suspend CoroutineScope.() -> T
) = scope.async(BackgroundExecutor.backgroundContext(), CoroutineStart.LAZY, block)
    .onDestroy(this)

/**
 * 在主线程启动任务
 */
fun LifecycleOwner.launchMain(
        scope: CoroutineScope = BackgroundExecutor.defaultScope(),
        block: suspend CoroutineScope.() -> Unit
) = scope.launch(Dispatchers.Main, block = block)
    .onDestroy(this)

/**
 * 延迟到主线程执行
 */
fun <T> LifecycleOwner.asyncMain(
        scope: CoroutineScope = BackgroundExecutor.defaultScope(),
        block: suspend CoroutineScope.() -> T
) = scope.async(Dispatchers.Main, block = block)
    .onDestroy(this)

/**
 * Lazily launch a coroutine on the main thread.
 */
fun LifecycleOwner.launchMainLazy(
        scope: CoroutineScope = BackgroundExecutor.defaultScope(),
        block: suspend CoroutineScope.() -> Unit
) = scope.launch(Dispatchers.Main, CoroutineStart.LAZY, block)
    .onDestroy(this)

/**
 * Lazily compute a value asynchronously on the main thread.
 */
fun <T> LifecycleOwner.asyncMainLazy(
        scope: CoroutineScope = BackgroundExecutor.defaultScope(),
        block: suspend CoroutineScope.() -> T
) = scope.async(Dispatchers.Main, CoroutineStart.LAZY, block)
    .onDestroy(this)

@Keep
@PushError
fun <T : Job> T.onDestroy(owner: LifecycleOwner): T {
    // The observer cancels the receiver job when the owner reaches onDestroy; cancel here resolves
    // to the job.
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            cancel()
        }
    }
    runOnMainThread {
        owner.lifecycle.addObserver(observer)
    }
    // A finished job lets its observer go.
    invokeOnCompletion { runOnMainThread { owner.lifecycle.removeObserver(observer) } }

    // Returns the same job, so launch and async calls can chain this and keep their Job or
    // Deferred type.
    return this
}

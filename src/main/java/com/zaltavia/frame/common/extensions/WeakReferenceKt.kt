/*
 * Wraps values in WeakReference and lets a coroutine wait on one, raising CancellationException
 * when the referent has already been collected.
 */
package com.zaltavia.frame.common.extensions

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

fun <T> weakReference(o: T): WeakReference<T> {
    return WeakReference(o)
}

/**
 * The initializer runs immediately, not lazily. If nothing else keeps a strong reference to its
 * result, that result can be collected straight away.
 */
fun <T> weakReferenceLazy(initializer: () -> T): WeakReference<T> {
    return weakReference(initializer())
}

// Resumes with the referenced object, or cancels if it has already been collected
suspend fun <T> awaitReference(reference: WeakReference<T>): T {
    // The block always resumes before it returns, so the caller never actually suspends.
    return suspendCoroutine { continuation ->
        val o = reference.get()
        if (o != null) {
            continuation.resume(o)
        } else {
            // Kotlin's coroutine CancellationException is an alias for this JVM class, so
            // coroutine machinery treats a collected referent as cancellation rather than failure.
            continuation.resumeWithException(CancellationException())
        }
    }
}

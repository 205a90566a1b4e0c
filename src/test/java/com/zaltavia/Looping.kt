package com.zaltavia

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the paused main looper (moving its clock on by step each turn) and gives other threads
 * 10 ms between turns, until done() or the tries run out.
 */
fun idleUntil(tries: Int = 500, step: Duration = Duration.ZERO, done: () -> Boolean) {
    for (i in 0 until tries) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
}

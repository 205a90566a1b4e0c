package com.zaltavia.frame

import android.app.Activity
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zaltavia.frame.common.audio.ActivityManager
import com.zaltavia.frame.common.extensions.PreferenceProperty
import com.zaltavia.frame.common.extensions.UncaughtExceptionLogger
import com.zaltavia.frame.common.extensions.VideoRewardToastHelper
import com.zaltavia.frame.common.extensions.awaitReference
import com.zaltavia.frame.common.extensions.launchBackground
import com.zaltavia.frame.common.extensions.post
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.extensions.runOnBackground
import com.zaltavia.frame.common.extensions.weakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private fun started() = Owner().apply { registry.currentState = Lifecycle.State.STARTED }
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun postRunsOnTheMainLooperUnlessTheOwnerIsDestroyed() {
        val owner = started()
        var ran = false
        owner.post { ran = true }
        assertFalse(ran)
        looper.idle()
        assertTrue(ran)

        val destroyed = started().apply { registry.currentState = Lifecycle.State.DESTROYED }
        var late = false
        destroyed.post { late = true }
        looper.idle()
        assertFalse(late)
    }

    @Test
    fun postDelayedWaitsAndIsDroppedOnDestroy() {
        val owner = started()
        var ran = false
        owner.postDelayed(1000) { ran = true }
        looper.idleFor(Duration.ofMillis(999))
        assertFalse(ran)
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(ran)

        val leaving = started()
        var late = false
        leaving.postDelayed(1000) { late = true }
        looper.idle()
        leaving.registry.currentState = Lifecycle.State.DESTROYED
        looper.idleFor(Duration.ofMillis(2000))
        assertFalse(late)
    }

    @Test
    fun backgroundWorkLeavesTheMainThreadAndEndsWithTheOwner() {
        val owner = started()
        var thread: Thread? = null
        owner.runOnBackground { thread = Thread.currentThread() }
        for (i in 0 until 200) if (thread == null) Thread.sleep(10)
        assertNotSame(Looper.getMainLooper().thread, thread)

        val job = owner.launchBackground { delay(60_000) }
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertTrue(job.isCancelled)
    }

    @Test
    fun awaitReferenceResumesWithTheObjectOrCancels() {
        assertEquals("x", runBlocking { awaitReference(weakReference("x")) })
        val cleared = WeakReference<String>(null)
        val failure = runCatching { runBlocking { awaitReference(cleared) } }.exceptionOrNull()
        assertTrue(failure is CancellationException)
    }

    class Settings {
        var count by PreferenceProperty({ "count" }, Int::class.javaObjectType, 0)
    }

    @Test
    fun aStoredPreferenceIsReadBack() {
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(0, Settings().count)
        Settings().count = 5
        assertEquals(5, Settings().count)
    }

    @Test
    fun activityManagerKnowsTheActivityInFront() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), ActivityManager.getInstance().currentActivity())
        controller.pause().stop().destroy()
        assertNull(ActivityManager.getInstance().currentActivity())
    }

    @Test
    fun rewardToastsComeOneEveryThreeSeconds() {
        VideoRewardToastHelper.showRewardToasts()
        assertEquals(1, ShadowToast.shownToastCount())
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(2, ShadowToast.shownToastCount())
        looper.idleFor(Duration.ofMillis(21000))
        assertEquals(9, ShadowToast.shownToastCount())
        assertEquals("大额奖励到账进度80%", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun uncaughtLoggerHandsTheThreadBackItsHandler() {
        var restored: Thread.UncaughtExceptionHandler? = null
        val later = IllegalStateException()
        var passedOn: Throwable? = null
        val previous = Thread.UncaughtExceptionHandler { _, e -> passedOn = e }
        val worker = Thread {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler = previous
            UncaughtExceptionLogger().handleException(EmptyCoroutineContext, IllegalStateException())
            thread.uncaughtExceptionHandler.uncaughtException(thread, later)
            restored = thread.uncaughtExceptionHandler
        }
        worker.start()
        worker.join()
        assertSame(previous, restored)
        assertSame(later, passedOn)
    }
}

package com.zalsafen.moku.planet.download

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import com.zalsafen.moku.planet.entity.StatusCode
import com.zalsafen.moku.planet.util.Md5Util
import com.zaltavia.idleUntil
import com.zaltavia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadTaskManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private val apk = ByteArray(200_000) { (it % 251).toByte() }
    private val url = "http://dl.moku.example/app.apk"

    /** The task screen: it keeps what was reported and shows the last code. */
    private class Screen : TaskCallback {
        val reports = mutableListOf<Pair<StatusCode, Any?>>()
        var refreshed = 0
        var shown: StatusCode? = null
        override fun getReporter() = object : TaskCallback.Reporter {
            override fun report(code: StatusCode) {
                reports.add(code to null)
                shown = code
            }

            override fun report(code: StatusCode, value: Any?) {
                reports.add(code to value)
            }
        }

        override fun refresh(context: Context) {
            refreshed++
        }

        override fun getStatus() = shown
        fun codes() = reports.filter { it.second == null }.map { it.first }
    }

    @Before
    fun setUp() {
        server = StubServer.start().file("dl.moku.example", "/app.apk", apk)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
        File(Environment.getExternalStorageDirectory(), "download/" + Md5Util.md5(url) + ".apk").delete()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun anApkTaskDownloadsToTheEndAndThenInstalls() {
        val screen = Screen()
        val manager = DownloadTaskManager.getInstance()
        manager.init(context, "hp", "com.example.game.alpha", "alpha", url, screen)
        assertEquals(listOf(StatusCode.SUCCESS_DOWNLOAD_APP), screen.codes())

        manager.refreshState(context, screen)
        idleUntil(1000) { StatusCode.SUCCESS_AUTO_INSTALL_APP in screen.codes() }
        assertEquals(StatusCode.SUCCESS_DOWNLOAD_LOADING, screen.codes()[2])
        assertEquals("100.00", screen.reports.last { it.second != null }.second)
        val file = File(Environment.getExternalStorageDirectory(), "download/" + Md5Util.md5(url) + ".apk")
        assertArrayEquals(apk, file.readBytes())

        // the apk is there and nothing is left to fetch: refreshing installs it
        manager.refreshState(context, screen)
        assertEquals(StatusCode.SUCCESS_INSTALL_APP, screen.codes().last())
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)

        manager.cancelTask(context, screen)
        assertFalse(file.exists())
        assertEquals(1, screen.refreshed)
    }

    @Test
    fun aFailedDownloadIsReportedAfterItsOneRetry() {
        val screen = Screen()
        val manager = DownloadTaskManager.getInstance()
        manager.init(context, "comment", "com.example.none", "none", "http://dl.moku.example/missing.apk", screen)
        assertEquals(listOf(StatusCode.SUCCESS_DOWNLOAD), screen.codes())
        manager.refreshState(context, screen)
        idleUntil(1000) { StatusCode.ERROR_DOWNLOAD in screen.codes() }
        // the one retry starts the download again by itself before the error is reported
        assertEquals(2, screen.codes().count { it == StatusCode.SUCCESS_DOWNLOAD_LOADING })
        assertEquals(StatusCode.ERROR_DOWNLOAD, screen.codes().last())
    }

    @Test
    fun aPlayTimeTaskCountsForegroundTimeSinceItsStart() {
        val stats = shadowOf(context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        fun played(millis: Long) = stats.addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
            .setPackageName("com.example.game.alpha").setFirstTimeStamp(System.currentTimeMillis() - 1000)
            .setLastTimeStamp(System.currentTimeMillis()).setTotalTimeInForeground(millis).build())
        played(60_000)
        val manager = DownloadTaskManager.getInstance()
        manager.setTaskType(3)
        manager.startExperience(context, "com.example.game.alpha", "com.example.game.alpha", 120, 50.0)
        assertNotNull(manager.loadRecord(context, 3, "com.example.game.alpha", "com.example.game.alpha"))

        val screen = Screen().apply { shown = StatusCode.SUCCESS_OPEN_APP }
        played(30_000)
        manager.handleResult(context, screen)
        assertEquals(StatusCode.SUCCESS_CONTINUE_DEMO to 2, screen.reports.first())
        assertFalse(manager.hasRecord(context, 3))

        manager.startScaleTimer("com.example.game.alpha", 120, 50.0)
        played(40_000)
        manager.handleResult(context, screen)
        assertEquals(StatusCode.SUCCESS_SUBMIT, screen.codes().last())
        assertTrue(manager.hasRecord(context, 3))
    }
}

/*
 * Robolectric tests of AdDownloadRecordListener. A finished download whose extra names a cached
 * record saves that record, with its package name, into preferences as JSON keyed by id. Unknown
 * ids and bad extras save nothing. The tests also check that the record cache evicts its least
 * recently used entry at its size limit. Finally, they check that the request, config and event
 * builders carry the record's fields and the global settings.
 */
package com.mellanor.android.downloadlib

import android.content.Context
import com.bird.cc.AdDownloadConfig
import com.bird.cc.AdDownloadRequest
import com.bird.cc.AdEventConfig
import com.bird.cc.GlobalInfo
import com.mellanor.android.downloadlib.AdDownloadRecordListener.AdDownloadRecord
import com.mellanor.android.socialbase.downloader.bean.DownloadInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdDownloadRecordListenerTest {
    /**
     * A fresh listener for each test, with its own preferences and a two-entry cache, so eviction
     * shows on the third put.
     */
    private val listener = AdDownloadRecordListener().apply {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ad_download", Context.MODE_PRIVATE)
        recordCache = AdDownloadRecordListener.RecordLruMap<Long, AdDownloadRecord>().apply { maxSize = 2 }
    }

    /**
     * The URL and app name are built from id so the builders' output can be matched to it; passing
     * null for userAgent covers the no-headers case.
     */
    private fun record(id: Long, userAgent: String? = "UA/1") =
        AdDownloadRecord(id, 1, "App$id", "http://dl.ad.example/$id.apk", null, "application/vnd.android.package-archive", userAgent)

    /**
     * The saved JSON text, or null when nothing was written.
     */
    private fun saved() = listener.prefs.getString("key_download_info_list", null)

    @Test
    fun aFinishedDownloadKeepsItsPackageNameAndIsReadBack() {
        listener.recordCache[7L] = record(7)
        // The extra "7" names the cached id 7, so the package name is filled in and the record is
        // saved under key "7".
        listener.onDownloadFinished(DownloadInfo("{\"extra\":\"7\"}"), "com.example.ad")
        val back = AdDownloadRecord.fromJson(JSONObject(saved()!!).getJSONObject("7"))
        assertEquals("com.example.ad", back.packageName)
        assertEquals("App7", back.appName)
        assertEquals(7L, back.adId)
    }

    @Test
    fun unknownIdsAndBadExtrasChangeNothing() {
        listener.recordCache[7L] = record(7)
        // A numeric extra for an id that is not cached, text that is not JSON, and empty text
        // follow; none of them may save anything or touch record 7.
        listener.onDownloadFinished(DownloadInfo("{\"extra\":8}"), "com.example.ad")
        listener.onDownloadFinished(DownloadInfo("not json"), "com.example.ad")
        listener.onDownloadFinished(DownloadInfo(""), "com.example.ad")
        assertNull(saved())
        assertNull(listener.recordCache[7L]!!.packageName)
    }

    @Test
    fun theLeastRecentlyUsedRecordGoesFirst() {
        listener.recordCache[1L] = record(1)
        listener.recordCache[2L] = record(2)
        // Reading key 1 makes it the most recently used, so putting 3 evicts 2 and leaves keys 1
        // then 3.
        listener.recordCache[1L]
        listener.recordCache[3L] = record(3)
        assertEquals(listOf(1L, 3L), listener.recordCache.keys.toList())
    }

    @Test
    fun buildersCarryTheRecordAndTheSettings() {
        val request = AdDownloadRecord.buildDownloadRequest("http://ad.example/page", record(5)) as AdDownloadRequest
        assertEquals("UA/1", request.headers["User-Agent"])
        assertEquals("http://dl.ad.example/5.apk", request.downloadUrl)
        // Without a user agent the request has no headers map at all, not an empty one.
        assertNull((AdDownloadRecord.buildDownloadRequest("u", record(5, null)) as AdDownloadRequest).headers)

        assertFalse((AdDownloadRecord.buildDownloadConfig() as AdDownloadConfig).enableDownloadManager)
        // download_manage_enable set to 1 switches the download manager on in the built config.
        GlobalInfo.getSettings().put("download_manage_enable", 1)
        assertTrue((AdDownloadRecord.buildDownloadConfig() as AdDownloadConfig).enableDownloadManager)
        // Removed so the global setting does not carry into other tests.
        GlobalInfo.getSettings().remove("download_manage_enable")

        val events = AdDownloadRecord.buildEventConfig() as AdEventConfig
        assertEquals("click_start_detail", events.clickStartLabel)
        assertEquals(1, events.downloadScene)
    }
}

package com.zaltavia.frame

import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.ReportActionReq
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.report.ReportHelper
import com.zaltavia.stub.AppBackend
import com.zaltavia.stub.StubServer
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportHelperTest {
    private lateinit var server: StubServer
    private lateinit var backend: AppBackend

    @Before
    fun setUp() {
        server = StubServer.start()
        backend = AppBackend.on(server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun reportsReachTheBackendSignedAndWithTheUser() {
        TokenManager.setToken("user-1")
        ReportHelper.reportAd("ad-9", 2)
        ReportHelper.reportAdComplete("ad-9")
        ReportHelper.reportAppOpen()
        ReportHelper.reportAction("open_push")
        val reports = backend.awaitReports(4)
        assertEquals(
            setOf("/count/adRequest", "/count/adComplete", "/count/app_open", "/reportAction"),
            reports.map { it.path }.toSet()
        )
        assertTrue(reports.all { it.token == "user-1" })
        val ad = reports.first { it.path == "/count/adRequest" }.body
        assertEquals("ad-9", ad.get("ad_id").asString)
        assertEquals(2, ad.get("type").asInt)
        assertEquals("open_push", reports.first { it.path == "/reportAction" }.body.get("action").asString)
    }

    @Test
    fun withoutTokenOnlyTheActionIsReported() {
        TokenManager.setToken("")
        ReportHelper.reportAd("ad-9")
        ReportHelper.reportAdComplete("ad-9")
        ReportHelper.reportAppOpen()
        ReportHelper.reportAction("open_push")
        backend.awaitReports(2)
        assertEquals(listOf("/reportAction"), backend.reports.map { it.path })
    }

    @Test
    fun aWrongSignIsRefused() {
        val params = RetrofitManager.getInstance().getParams(ReportActionReq("open_push"))
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        val answer = ReportHelper.getService().reportAction("0".repeat(32), body).blockingFirst()
        assertEquals(401, answer.code)
        assertTrue(backend.reports.isEmpty())
    }
}

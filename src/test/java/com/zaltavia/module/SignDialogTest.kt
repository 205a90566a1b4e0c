package com.zaltavia.module

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.idleUntil
import com.zaltavia.frame.api.bean.SignInfoData
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.report.ReportHelper
import com.zaltavia.module_ad.loader.RewardVideoLoader
import com.zaltavia.module_mine.sign.SignDialogHelper
import com.zaltavia.stub.AppBackend
import com.zaltavia.stub.StubServer
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignDialogTest {
    private lateinit var server: StubServer
    private lateinit var backend: AppBackend
    /**
     * JUnit makes a new instance for each test, so every test gets its own fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun setUp() {
        server = StubServer.start()
        backend = AppBackend.on(server)
        // This token keys the backend's sign book, which the tests read and seed as "user-7".
        TokenManager.setToken("user-7")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Sends the same signed request as the app. The signature is MD5Coder.encode of the params
     * text with its length appended, so "{}" is encoded as "{}2".
     */
    private fun signView(): SignInfoData.BusData {
        val params = RetrofitManager.getInstance().getParams(Any())
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        return ReportHelper.getService().getEveryDaySign(MD5Coder.encode(params + params.length), body).blockingFirst().data.busData
    }

    /**
     * Index d gets amount d+1 and note "第d+1天", with is_coin = d % 2. So day 1 is a cash day with
     * amount "1", and day 2 a coin day with amount "2".
     */
    private fun data(vararg statuses: Int) = SignInfoData.BusData().apply {
        continuitySevenDayAmount = "20"
        rules = statuses.mapIndexed { day, s ->
            SignInfoData.Rules().apply { status = s; is_coin = day % 2; amount = "${day + 1}"; note = "第${day + 1}天" }
        }
    }

    /**
     * Reached through tv_title in the latest dialog, so each call reads the dialog it has just
     * opened.
     */
    private fun show(data: SignInfoData.BusData): View {
        SignDialogHelper.showSignDialog(activity, data)
        return ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_title).rootView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The background must be a GradientDrawable with a color set, or the cast or the !! fails the
     * test.
     */
    private fun View.color(id: Int) = (findViewById<View>(id).background as GradientDrawable).color!!.defaultColor

    @Test
    fun todaysSignGoesThroughTheVideoAndTheRewardToTheServer() {
        val view = show(signView())
        val signDialog = ShadowDialog.getLatestDialog()
        assertEquals("签到领取100金币", view.text(R.id.tv_sign))
        // The click runs the stubbed video, which always completes unless failNextLoad() was
        // called, and then opens the reward dialog.
        view.findViewById<View>(R.id.tv_sign).performClick()

        val reward = ShadowDialog.getLatestDialog()
        assertEquals("已签到1天", reward.findViewById<TextView>(R.id.tv_account_days).text.toString())
        assertEquals(1, reward.findViewById<FrameLayout>(R.id.fl_container).childCount)
        reward.findViewById<View>(R.id.tv_account_close).performClick()
        // The sign dialog may not close at once after the reward dialog is closed, so wait for it
        // before checking the toast and the server.
        idleUntil { !signDialog.isShowing }

        assertFalse(signDialog.isShowing)
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast())
        // Only day index 0 is recorded for the user.
        assertEquals(setOf(0), backend.signBooks["user-7"]!!.signed)
        assertEquals(1, signView().rules[0].status)
        assertEquals("/count/adComplete", backend.awaitReports(1).single().path)
    }

    @Test
    fun aSecondSignTheSameDayIsRefused() {
        // Day 0 is already signed, so the server refuses the repeat and the set stays {0}.
        backend.signBooks["user-7"] = AppBackend.SignBook().apply { signed.add(0) }
        val view = show(data(4, 0, 0, 0, 0, 0, 0))
        val signDialog = ShadowDialog.getLatestDialog()
        view.findViewById<View>(R.id.tv_sign).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_account_close).performClick()
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast())
        // no loading dialog is left over the sign dialog
        assertEquals(listOf(signDialog), ShadowDialog.getShownDialogs().filter { it.isShowing })
        assertEquals(setOf(0), backend.signBooks["user-7"]!!.signed)
    }

    @Test
    fun eachStatusIsDrawnAndTodayGoesBeforeAMakeUp() {
        // Statuses 1 and 2 draw gray and 0, 3 and 4 draw white. Only status 3 shows the fore
        // image.
        val view = show(data(1, 3, 4, 0, 2, 1, 0))
        val white = 0xFFFFFFFF.toInt()
        val gray = 0xFFE0E0E0.toInt()
        assertEquals(listOf(gray, white, white, white, gray, gray),
            listOf(R.id.ll_first_bg, R.id.ll_second_bg, R.id.ll_third_bg, R.id.ll_fourth_bg, R.id.ll_fifth_bg, R.id.ll_sixth_bg).map { view.color(it) })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_second_fore).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_third_fore).visibility)
        assertEquals("1", view.text(R.id.tv_first_amount1))
        assertEquals("1元", view.text(R.id.tv_first_amount))
        // A coin day leaves amount1 empty, while a cash day shows its amount there and "元" after
        // the amount.
        assertEquals("", view.text(R.id.tv_second_amount1))
        assertEquals("2金币", view.text(R.id.tv_second_amount))
        // Built from continuitySevenDayAmount "20" and the day 7 amount "7".
        assertEquals("最高20元 保底7元", view.text(R.id.tv_seventh_amount))
        // day 3 (status 4) is chosen, not day 2 (status 3)
        assertEquals("签到领取3元", view.text(R.id.tv_sign))
        assertEquals("今日可签到", view.text(R.id.tv_no_can_sign))

        // With no status 4 day, the status 3 day is offered as a make-up ("再次").
        val makeUp = show(data(1, 3, 0, 0, 0, 0, 0))
        assertEquals("再次签到领取2金币", makeUp.text(R.id.tv_sign))
        assertEquals("再次签到领取7元", show(data(1, 1, 1, 1, 1, 1, 3)).text(R.id.tv_sign))

        // With no day open, the sign button is hidden, so the dialog is closed through give-up.
        val done = show(data(1, 1, 1, 1, 1, 1, 0))
        assertEquals("今日已签到", done.text(R.id.tv_no_can_sign))
        assertEquals(View.GONE, done.findViewById<View>(R.id.fl_can_sign).visibility)
        done.findViewById<View>(R.id.tv_give_up_sign).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aFailedVideoShowsTheRewardToastsAndSignsNothing() {
        val view = show(data(4, 0, 0, 0, 0, 0, 0))
        // The flag is static and consumed by the next load only.
        RewardVideoLoader.failNextLoad()
        view.findViewById<View>(R.id.tv_sign).performClick()
        assertEquals("观看视频，领取大额奖励", ShadowToast.getTextOfLatestToast())
        // the loading dialog is the latest, and it is gone
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A failed video creates no sign book at all.
        assertTrue(backend.signBooks.isEmpty())
    }
}

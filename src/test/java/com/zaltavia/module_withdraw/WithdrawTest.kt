/*
 * Robolectric tests for the withdraw module's two screens. The withdraw web page builds its URL
 * from the obj extra and registers a script bridge. The restart screen loads an avatar from
 * StubServer, holds back the back key, and after a delay finishes and asks ARouter for another
 * route, which the test sees through the log. Glide is reset after each test.
 */
package com.zaltavia.module_withdraw

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.KeyEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.zaltavia.idleUntil
import com.zaltavia.module_withdraw.activity.RestartLoginActivity
import com.zaltavia.module_withdraw.activity.WithdrawActivity
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl
import com.zaltavia.stub.StubServer
import com.zaltavia.view.webview.X5WebView
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    @After
    fun tearDown() {
        Glide.tearDown()
    }

    /**
     * Starts a fresh WithdrawActivity on each call, with obj possibly null, and returns its web
     * view.
     */
    private fun withdraw(obj: String?): X5WebView {
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java).putExtra("obj", obj)
        return Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get().findViewById(R.id.webView)
    }

    @Test
    fun theWithdrawPageLoadsWithItsParameterAndBridge() {
        val page = withdraw("u-42")
        assertEquals("https://user.payout.example/withdraw4?i=u-42", page.url)
        // The shadow of the inner WebView records bridges by name; the bridge under this name must
        // hold this same page.
        val bridge = shadowOf(page.view as android.webkit.WebView).getJavascriptInterface("jrcpsecret")
        assertTrue(bridge is WithdrawWebContrl)
        assertEquals(page, (bridge as WithdrawWebContrl).webView)

        // Empty and null extras both give the bare URL without the i query.
        assertEquals("https://user.payout.example/withdraw4", withdraw("").url)
        assertEquals("https://user.payout.example/withdraw4", withdraw(null).url)
    }

    @Test
    fun theRestartScreenShowsTheAvatarHoldsBackThenAsksTheRouter() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val server = StubServer.start().file("images.example", "/head.png", png.toByteArray())
        // Turns on ARouter's logging, which is how the route request is seen at the end.
        ARouter.openLog()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), RestartLoginActivity::class.java)
                .putExtra("obj", "http://images.example/head.png")
            val screen = Robolectric.buildActivity(RestartLoginActivity::class.java, intent).setup().get()
            val head = screen.findViewById<CircleImageView>(R.id.iv_head)
            idleUntil(300, Duration.ofMillis(5)) { head.drawable != null }
            assertNotNull(head.drawable)

            // Back is consumed, and the screen stays until the delay runs out.
            assertTrue(screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
            assertFalse(screen.isFinishing)
            // Cleared so that the route check sees only the logs written after the back press.
            ShadowLog.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Two seconds of looper time are enough for the delayed finish and the route request.
            assertTrue(screen.isFinishing)
            assertTrue(ShadowLog.getLogs().any { it.msg.contains("/zaltavia/LucencyActivity") })
        } finally {
            server.stop()
        }
    }
}

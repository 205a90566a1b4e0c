/*
 * Hosts a withdraw web page in an X5WebView. initData first stores the web view's app cache,
 * database and geolocation data in private app directories, then exposes a WithdrawWebContrl to
 * page scripts as "jrcpsecret", then loads the page. The optional "obj" string extra becomes the
 * "i" query parameter. Swipe-back is turned off.
 */
package com.zaltavia.module_withdraw.activity

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.smtt.sdk.WebSettings
import com.zaltavia.frame.common.mvvm.BaseWebActivity
import com.zaltavia.module_withdraw.R
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl
import com.zaltavia.view.webview.X5WebView

@Route(path = "/moduleWithdraw/WithdrawActivity", name = "提现页面")
class WithdrawActivity : BaseWebActivity() {
    private var webView: X5WebView? = null
    private var withdrawParam: String? = null
    override fun initView() {
        webView = findViewById<X5WebView>(R.id.webView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw
    }

    override fun initData() {
        // Settings are null when the view was not found, so each path setter is guarded.
        var webSetting: WebSettings? = webView?.settings
        if (null != webSetting) {
            webSetting.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).path)
        }
        if (null != webSetting) {
            webSetting.databasePath = getDir("databases", Context.MODE_PRIVATE).path
        }
        if (null != webSetting) {
            webSetting.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
        }
        // The bridge is registered before loadUrl so scripts on the first load can reach it.
        webView?.addJavascriptInterface(
            WithdrawWebContrl(this, webView),
            "jrcpsecret"
        )
        val withdrawParam = intent.getStringExtra("obj")
        // Null and "" both count as empty and load the bare URL; "abc" gives "withdraw4?i=abc",
        // appended unchanged.
        if (!TextUtils.isEmpty(withdrawParam)) {
            webView?.loadUrl("https://user.payout.example/withdraw4?i="+withdrawParam)
        } else {
            webView?.loadUrl("https://user.payout.example/withdraw4")
        }
    }
    /**
     * Returns false so swipe-back is turned off for this page.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}

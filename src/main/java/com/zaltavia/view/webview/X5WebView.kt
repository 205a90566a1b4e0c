package com.zaltavia.view.webview

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The app's web view (Tencent X5, or the system one where X5 is not installed).
 */
class X5WebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        // Every instance runs page scripts from construction on, before any URL is loaded.
        settings.javaScriptEnabled = true
    }
}

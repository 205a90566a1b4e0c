package com.zaltavia.module_withdraw.bridgt

import android.app.Activity
import com.zaltavia.view.webview.X5WebView

/**
 * The JavaScript bridge of the withdraw page, on its activity and web view.
 */
class WithdrawWebContrl(val activity: Activity, val webView: X5WebView?)

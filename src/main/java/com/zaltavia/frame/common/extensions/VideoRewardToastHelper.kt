/*
 * Shows nine video toasts in a fixed sequence from one static entry point: the first appears at
 * once, and the other eight are queued through postDelayedSafely with growing delays.
 */
package com.zaltavia.frame.common.extensions

import android.text.SpannableStringBuilder
import com.zaltavia.utils.ToastUtil

/**
 * @Package: com.zaltavia.frame.common.extensions
 * @Description: 激励视频弹框
 */
object VideoRewardToastHelper {
    @JvmStatic
    fun showRewardToasts() {
        // The messages alternate between one repeated skip warning (msg2, msg4, msg6, msg8) and
        // progress lines at 20, 40, 60 and 80 percent (msg3, msg5, msg7, msg9).
        val msg1 = SpannableStringBuilder("观看视频，领取大额奖励")
        val msg2 = SpannableStringBuilder("请勿跳过，跳过将不会发放奖励")
        val msg3 = SpannableStringBuilder("大额奖励到账进度20%")
        val msg4 = SpannableStringBuilder("请勿跳过，跳过将不会发放奖励")
        val msg5 = SpannableStringBuilder("大额奖励到账进度40%")
        val msg6 = SpannableStringBuilder("请勿跳过，跳过将不会发放奖励")
        val msg7 = SpannableStringBuilder("大额奖励到账进度60%")
        val msg8 = SpannableStringBuilder("请勿跳过，跳过将不会发放奖励")
        val msg9 = SpannableStringBuilder("大额奖励到账进度80%")
        // Only msg1 is shown synchronously. The delays then rise by 3000 per step, from 3000 to
        // 24000, so each later toast has the same gap after the previous one.
        ToastUtil.showToasVideo(msg1);
        //提示弹框
        postDelayedSafely(3000) { ToastUtil.showToasVideo(msg2) }
        postDelayedSafely(6000) { ToastUtil.showToasVideo(msg3) }
        postDelayedSafely(9000) { ToastUtil.showToasVideo(msg4) }
        postDelayedSafely(12000) { ToastUtil.showToasVideo(msg5) }
        postDelayedSafely(15000) { ToastUtil.showToasVideo(msg6) }
        postDelayedSafely(18000) { ToastUtil.showToasVideo(msg7) }
        postDelayedSafely(21000) { ToastUtil.showToasVideo(msg8) }
        postDelayedSafely(24000) { ToastUtil.showToasVideo(msg9) }
    }

}

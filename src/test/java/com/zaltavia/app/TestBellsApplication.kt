package com.zaltavia.app

import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.okdownload.OkDownload

/**
 * Robolectric starts this in place of BellsApplication: the same start, after the process-wide
 * singletons that one test's start left behind are cleared.
 */
class TestBellsApplication : BellsApplication() {
    override fun onCreate() {
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.set(null, false)
        super.onCreate()
    }
}

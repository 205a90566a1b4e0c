/*
 * Runs each module's setup once per process in onCreate. The order is utilities, the Retrofit
 * manager, activity tracking, the app id from resources, the ad SDK, a default okdownload
 * singleton, then ARouter.
 */
package com.zaltavia.app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.okdownload.OkDownload
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.common.audio.ActivityManager
import com.zaltavia.module_common.adconfig.AdSdkConfig
import com.zaltavia.utils.Utils

/**
 * The ringtone app: starts, once, what its modules need.
 */
open class BellsApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        RetrofitManager.init(this)
        // The same ActivityManager instance receives the lifecycle events of every Activity in the
        // process.
        registerActivityLifecycleCallbacks(ActivityManager.getInstance())
        ConfigManager.setAppId(getString(R.string.app_id))
        AdSdkConfig.initAdSdk()
        // Must run before any OkDownload.with() call, otherwise okdownload has already built its
        // own default and this setter throws.
        OkDownload.setSingletonInstance(OkDownload.Builder(this).build())
        ARouter.init(this)
    }
}

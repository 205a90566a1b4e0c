package com.zaltavia.app

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.okdownload.OkDownload
import com.zaltavia.frame.api.config.ARouterConstant
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.common.audio.ActivityManager
import com.zaltavia.module_ad.utils.AdSdkInitHelper
import com.zaltavia.module_bells.R
import com.zaltavia.module_bells.activity.MainActivity
import com.zaltavia.module_bells.provider.HomeFragmentProvider
import com.zaltavia.module_withdraw.activity.RestartLoginActivity
import com.zaltavia.module_withdraw.activity.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLauncherComesUpWithTheBellsHomeAfterTheStart() {
        addRouteGroups()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.banner).visibility)
        assertNotNull(main.findViewById<View>(R.id.tv_tab_rings))
        assertSame(main, ActivityManager.getInstance().currentActivity())
        assertEquals("17", ConfigManager.getAppId())
        assertEquals("csj-appid-lsdd", AdSdkInitHelper.ids[0])
        assertSame(app, AdSdkInitHelper.application)
        assertSame(app, OkDownload.with().context())
    }

    @Test
    fun aRouteOfEachModuleResolves() {
        addRouteGroups()
        assertTrue(ARouter.getInstance().build(ARouterConstant.FRAGMENT_BELLS_MAIN).navigation() is HomeFragmentProvider)
        for ((path, screen) in listOf(
            ARouterConstant.ACTIVITY_BELLS_MAIN to MainActivity::class.java,
            ARouterConstant.ACTIVITY_WITHDRAW to WithdrawActivity::class.java,
            ARouterConstant.ACTIVITY_RESTARTLOGIN to RestartLoginActivity::class.java
        )) {
            ARouter.getInstance().build(path).greenChannel().navigation()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}

package com.zaltavia.module

import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.module_ad.utils.AdSdkInitHelper
import com.zaltavia.module_common.adconfig.AdSdkConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test starts from what the Application set up: app 17, with its package name and ad SDK ids
 * already in place.
 */
@RunWith(RobolectricTestRunner::class)
class AdSdkConfigTest {
    @Test
    fun theAppsOwnIdsReachTheAdSdks() {
        // the Application set this app's id (铃声叮叮, 17) and started the ad SDKs
        assertEquals("LingShengDingDing", ConfigManager.getApp_package_name())
        assertArrayEquals(
            arrayOf("csj-appid-lsdd", "csj-appname-lsdd", "gdt-appid-lsdd", "sigmob-appid-lsdd", "sigmob-appkey-lsdd", "ruishi-appid-lsdd"),
            AdSdkInitHelper.ids
        )
        ConfigManager.setAppId("45")
        AdSdkConfig.initAdSdk()
        assertEquals("Qjz", ConfigManager.getApp_package_name())
        // Index 2 is the gdt app id, going by the order of the array asserted above.
        assertEquals("gdt-appid-qjz", AdSdkInitHelper.ids[2])
    }

    @Test
    fun anUnknownAppStartsNothing() {
        // Cleared first, so the null check below proves the unknown app set no ids rather than
        // kept stale ones.
        AdSdkInitHelper.ids = null
        ConfigManager.setAppId("99")
        AdSdkConfig.initAdSdk()
        assertNull(AdSdkInitHelper.ids)
        // An unknown app id leaves the package name empty.
        assertEquals("", ConfigManager.getApp_package_name())
    }
}

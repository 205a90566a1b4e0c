/*
 * Wraps an int image value as an XBanner entry, and getXBannerUrl returns it unchanged.
 */
package com.zaltavia.module_bells.data

import com.stx.xhb.androidx.entity.SimpleBannerInfo

data class Bells2BannerData(val img: Int) : SimpleBannerInfo() {
    override fun getXBannerUrl(): Int {
        return img
    }
}

package com.zaltavia.frame.common.audio

import com.alibaba.android.arouter.launcher.ARouter

object RouterHelper {
    /** Opens the page of the ARouter path. */
    @JvmStatic
    fun navigate(path: String) {
        // The path must be one that a page declared in its Route annotation, as MainActivity does.
        ARouter.getInstance().build(path).navigation()
    }
}

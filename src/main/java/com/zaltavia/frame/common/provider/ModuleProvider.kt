package com.zaltavia.frame.common.provider

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * A module's home page, found through its ARouter path.
 */
interface ModuleProvider : IProvider {
    /**
     * Each call may make a new page; the caller adds the returned fragment itself.
     */
    fun createFragment(): Fragment
}

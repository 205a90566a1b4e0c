/*
 * Registers with ARouter under /moduleCoreBells/HomeFragment as a ModuleProvider, so callers
 * resolving that path obtain the fragment that HomeFragment.newInstance returns from
 * createFragment.
 */
package com.zaltavia.module_bells.provider

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.ModuleProvider
import com.zaltavia.module_bells.fragment.HomeFragment

@Route(path = "/moduleCoreBells/HomeFragment", name = "铃声首页")
class HomeFragmentProvider : ModuleProvider {
    override fun init(context: Context) {

    }

    override fun createFragment(): Fragment = HomeFragment.newInstance()

}

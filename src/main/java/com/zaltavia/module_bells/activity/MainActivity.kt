/*
 * Launcher screen that fills its fl_main container with the bells home page. The fragment comes
 * from the ModuleProvider found at the bells fragment route, so this activity names no fragment
 * class of that module.
 */
package com.zaltavia.module_bells.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.api.config.ARouterConstant
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.frame.common.provider.ModuleProvider
import com.zaltavia.module_bells.R

/**
 * The launcher: shows the bells home that its route's provider creates.
 */
@Route(path = ARouterConstant.ACTIVITY_BELLS_MAIN, name = "铃声主页")
class MainActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.bells_activity_main
    }

    override fun initView() {
        // navigation() on a provider route returns the provider object; the cast fails if the
        // route yields anything else or nothing.
        val home = ARouter.getInstance().build(ARouterConstant.FRAGMENT_BELLS_MAIN).navigation() as ModuleProvider
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main, home.createFragment())
            .commit()
    }

    override fun initData() {
    }
}

package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen of one layout: it is set as content, then initView and initData run.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()

    /** Whether a swipe from the edge closes the screen. */
    open fun isSwipeBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView so its views can be found there; initData runs last.
        setContentView(getLayoutId())
        initView()
        initData()
    }
}

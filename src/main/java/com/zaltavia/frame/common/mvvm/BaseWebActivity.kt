package com.zaltavia.frame.common.mvvm

/**
 * A screen that shows a web page.
 */
abstract class BaseWebActivity : BaseActivity()

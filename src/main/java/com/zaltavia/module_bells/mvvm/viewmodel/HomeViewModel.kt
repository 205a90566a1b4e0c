package com.zaltavia.module_bells.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The bells home pages' view model; the pages show static lists so far.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application)

/*
 * Delegated property backed by one SharedPreferences entry, reading through PreferenceHelper.read
 * with defaultValue and clazz and writing through PreferenceHelper.write. Both the file and the
 * key are resolved once, on first access.
 */
package com.zaltavia.frame.common.extensions

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zaltavia.frame.common.audio.ActivityManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceProperty<T : Any>(private val keyProvider: () -> String,
                                  private val clazz: Class<out T>, private val defaultValue: T,
                                  private val name : String = "save_canch") :
        ReadWriteProperty<Any?, T> {

    /**
     * First access requires ActivityManager to report a current activity, whose application opens
     * the file name in private mode.
     */
    private val prefs: SharedPreferences by lazy {
        val currentActivity: Activity = ActivityManager.getInstance().currentActivity()
        currentActivity.application
                .getSharedPreferences(name,
                Context.MODE_PRIVATE)
    }

    private val key by lazy { keyProvider() }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return PreferenceHelper.read(key, defaultValue, clazz, prefs)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        PreferenceHelper.write(key, value, prefs)
    }
}

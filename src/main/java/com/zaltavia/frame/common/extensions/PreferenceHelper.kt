/*
 * Reads and writes typed SharedPreferences values. read picks the getter from the requested class,
 * and write picks the putter from the runtime type of the value.
 */
package com.zaltavia.frame.common.extensions

import android.content.SharedPreferences

object PreferenceHelper {
    /** The stored value of the key, or defaultValue when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> read(key: String, defaultValue: T, clazz: Class<out T>, prefs: SharedPreferences): T {
        // An absent key returns defaultValue without any getter or cast, so read("n", 0,
        // Int::class.java, prefs) gives 0 when "n" was never written.
        if (!prefs.contains(key)) return defaultValue
        return when (clazz) {
            // Both classes are matched because Int::class.java is the primitive int class, while a
            // Java caller may pass Integer.class.
            java.lang.Integer::class.java, Int::class.java -> prefs.getInt(key, defaultValue as Int)
            java.lang.Long::class.java, Long::class.java -> prefs.getLong(key, defaultValue as Long)
            java.lang.Float::class.java, Float::class.java -> prefs.getFloat(key, defaultValue as Float)
            java.lang.Boolean::class.java, Boolean::class.java -> prefs.getBoolean(key, defaultValue as Boolean)
            else -> prefs.getString(key, defaultValue as String)
        } as T
    }

    /**
     * Any type other than Int, Long, Float or Boolean is stored as its toString text, so it can
     * only be read back as a String.
     */
    fun <T : Any> write(key: String, value: T, prefs: SharedPreferences) {
        val editor = prefs.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }
}

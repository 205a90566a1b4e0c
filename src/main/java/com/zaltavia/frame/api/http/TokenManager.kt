package com.zaltavia.frame.api.http

import android.content.Context
import com.zaltavia.utils.Utils

/**
 * Keeps the token that the app's login saves, in preferences; empty while nobody is signed in.
 */
object TokenManager {
    private const val KEY_TOKEN = "key_token"

    private fun prefs() = Utils.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE)

    @JvmStatic
    fun getToken(): String = prefs().getString(KEY_TOKEN, "") ?: ""

    @JvmStatic
    fun setToken(token: String) {
        // apply writes to disk later, but a getToken right after already sees the new value.
        prefs().edit().putString(KEY_TOKEN, token).apply()
    }
}

package com.zaltavia.module_bells.data

/**
 * One ringtone row of the bells home.
 */
data class BellsData(
    var name: String = "",
    var artist: String = "",
    var headUrl: String? = null,
    var playCnt: Int = 0,
    var duration: Int = 0,
    var select: Boolean = false,
    var isplay: Boolean = false,
    var like: Boolean = false
)

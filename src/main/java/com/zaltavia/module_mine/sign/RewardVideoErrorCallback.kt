package com.zaltavia.module_mine.sign

import android.util.Log
import com.zaltavia.module_ad.loader.RewardVideoLoader

/**
 * A reward video that cannot load is logged; its stage callback tells the user.
 */
class RewardVideoErrorCallback : RewardVideoLoader.RewardVideoErrorListener {
    override fun onError(message: String?) {
        // Logged under the SignDialogHelper tag; nothing is shown to the user from here.
        Log.w("SignDialogHelper", "reward video: $message")
    }
}

/*
 * Shows a spinner dialog that cannot be cancelled and keeps at most one open; cancel closes it, or
 * does nothing when none is open.
 */
package com.zaltavia.view.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * One loading spinner at a time, over the given activity.
 */
object LoadingDialog {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity) {
        // Closes any earlier spinner first, so a second show cannot leave one on screen that
        // cancel no longer reaches.
        cancel()
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun cancel() {
        dialog?.dismiss()
        dialog = null
    }
}

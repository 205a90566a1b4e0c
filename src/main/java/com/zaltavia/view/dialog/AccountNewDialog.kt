/*
 * Builds a reward dialog from its layout, fills in the days signed and the note, and shows it as
 * not cancelable. Only the close button dismisses it, and then listener.complete runs. Once the
 * dialog is shown, the listener gets the two ad frames to fill.
 */
package com.zaltavia.view.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.view.R

/**
 * The reward that arrived: the days signed, its note and an express ad; closing it completes.
 */
object AccountNewDialog {
    interface AccountNewDialogListener {
        fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout)
        fun complete()
    }

    @JvmStatic
    fun show(activity: Activity, days: Int, note: String, listener: AccountNewDialogListener) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_account_new, null)
        // For days = 3 the text reads 已签到3天.
        view.findViewById<TextView>(R.id.tv_account_days).text = "已签到${days}天"
        view.findViewById<TextView>(R.id.tv_account_note).text = note
        val dialog = AlertDialog.Builder(activity, R.style.AccountDialogStyle).setView(view).create()
        dialog.setCancelable(false)
        view.findViewById<TextView>(R.id.tv_account_close).setOnClickListener {
            dialog.dismiss()
            listener.complete()
        }
        dialog.show()
        // Runs after show, so the ad frames are already in the dialog's visible window when the
        // listener fills them.
        listener.showNativeExpress(view.findViewById(R.id.fl_layout), view.findViewById(R.id.fl_container))
    }
}

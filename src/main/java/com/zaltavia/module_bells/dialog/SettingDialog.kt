/*
 * Builds a setting dialog from bells2_dialog_setting with the AnyLayer library and passes a
 * SettingDialogBinder into the builder chain. That binder's bindData receives the dialog object,
 * looks up five TextViews by id and gives each a click listener that calls the same method on that
 * dialog.
 */
package com.zaltavia.module_bells.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

import com.zaltavia.module_bells.R

import per.goweii.anylayer.d_2
import per.goweii.anylayer.f
import per.goweii.anylayer.j

class SettingDialog {
    fun show(context: Context, url: String) {
        d_2.b(context)
                .a(R.layout.bells2_dialog_setting)
                .c(true)
                .b(0.05f)
                .a(f.a_2.BOTTOM)
                .c(Gravity.BOTTOM)
                .e(Color.parseColor("#33000000"))
                .j(true)
                .a(SettingDialogBinder())
                .T_()
    }

    // Every entry of the setting dialog only closes it.
    class SettingDialogBinder() : j.c_2 {


        override fun bindData(dialog: j) {
            // Each cast assumes its id resolves to a TextView in the dialog; a view of any other
            // type makes the cast throw.
            val ll_setting_like = dialog.g(R.id.ll_setting_like) as TextView
            val ll_setting_coming = dialog.g(R.id.ll_setting_coming) as TextView
            val ll_setting_clock = dialog.g(R.id.ll_setting_clock) as TextView
            val ll_setting_message = dialog.g(R.id.ll_setting_message) as TextView
            val tv_cancel = dialog.g(R.id.tv_cancel) as TextView
            ll_setting_like.setOnClickListener { dialog.F() }
            ll_setting_coming.setOnClickListener { dialog.F() }
            ll_setting_clock.setOnClickListener { dialog.F() }
            ll_setting_message.setOnClickListener { dialog.F() }
            tv_cancel.setOnClickListener { dialog.F() }
        }
    }
}

/*
 * Shows a circular head image loaded from the URL passed in the "obj" extra, then leaves on its
 * own after two seconds by routing to "/zaltavia/LucencyActivity" and finishing. While it waits,
 * the back key and swipe-back gesture are both turned off, so the timed hand-off is the only way
 * out.
 */
package com.zaltavia.module_withdraw.activity

import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.audio.RouterHelper
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_withdraw.R
import com.zaltavia.utils.picture.GlideEngine
import de.hdodenhof.circleimageview.CircleImageView

@Route(path = "/moduleWithdraw/RestartLoginActivity", name = "重新登入页面")
class RestartLoginActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_restart_login
    }


    override fun initView() {
        // The action is posted once from initView, so it fires 2000 ms after view setup.
        postDelayed(2000) {
            RouterHelper.navigate("/zaltavia/LucencyActivity")
            finish()
        }
    }

    override fun initData() {
        var imageUrl = intent.extras?.getSerializable("obj") as String
        GlideEngine.createGlideEngine().loadhead(
            this,
            imageUrl,
            findViewById<CircleImageView>(R.id.iv_head)
        )
    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            // Consuming back here keeps it from reaching super.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

}

package com.zaltavia.module_mine.sign

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zaltavia.frame.api.bean.SignInfoData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.utils.Utils
import com.zaltavia.view.dialog.LoadingDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The answer to a sign: the loading dialog goes, then the sign dialog closes, or the error is told
 * and the sign dialog stays open.
 */
class SignObserver(private val dialog: AlertDialog, private val view: View) : Observer<RespDTO<SignInfoData>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(resp: RespDTO<SignInfoData>) {
        // The spinner goes on success and on error alike, so a failed sign never leaves it up.
        LoadingDialog.cancel()
        dialog.dismiss()
        Toast.makeText(Utils.getAppContext(), "签到成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * The sign dialog is not dismissed here, so the user can try again.
     */
    override fun onError(e: Throwable) {
        LoadingDialog.cancel()
        Toast.makeText(Utils.getAppContext(), e.message, Toast.LENGTH_SHORT).show()
    }

    override fun onComplete() {
    }
}

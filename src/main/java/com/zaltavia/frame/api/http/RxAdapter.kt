package com.zaltavia.frame.api.http

import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxAdapter {
    /**
     * The call runs on the io scheduler and its answer is delivered on the main thread.
     */
    @JvmStatic
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * An answer whose code is not RespDTO.SUCCESS becomes an error with its message.
     */
    @JvmStatic
    fun <T> exceptionTransformer(): ObservableTransformer<RespDTO<T>, RespDTO<T>> = ObservableTransformer {
        // This runs on whichever thread emits. A failed answer's data is dropped, and only its
        // message, which may be null, reaches onError.
        it.map { resp -> if (resp.code != RespDTO.SUCCESS) throw RuntimeException(resp.message) else resp }
    }
}

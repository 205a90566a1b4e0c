package com.zaltavia.module_bells.api

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 *描述：下载接口
 */

interface DownloadApi {
    /**
     * 流式下载
     *
     * @param url 下载地址
     * @return Call<ResponseBody>
     */
    @Streaming
    @GET
    fun download(@Url url: String?): Call<ResponseBody>?
}

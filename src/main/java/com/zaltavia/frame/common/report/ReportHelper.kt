/*
 * Sends usage and ad events to the backend through one Retrofit CommonService, created when the
 * object is first used. Each report serialises its request DTO with RetrofitManager.getParams and
 * wraps that string as a JSON request body. It signs the request with the MD5 of the string
 * followed by the string's length. The call goes through RxAdapter's scheduler transformer and is
 * subscribed with no handlers, so callers see neither the responses nor the errors. The ad and
 * app-open reports are skipped while the token is empty, but reportAction sends regardless.
 */
package com.zaltavia.frame.common.report

import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.ReportActionReq
import com.zaltavia.frame.api.dto.ReportAdReq
import com.zaltavia.frame.api.dto.ReportOpenAppReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody

object ReportHelper {

    /**
     * Built once, on the first access of the object, and shared by every report.
     */
    private val service: CommonService =
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)

    /**
     * Returns the shared instance, so other code reuses the same Retrofit setup.
     */
    fun getService(): CommonService {
        return service
    }

    @JvmStatic
    fun reportAd(ad_id: String,type : Int=1){
        if (TokenManager.getToken().isNotEmpty()){
            val paramsStr = RetrofitManager.getInstance().getParams(ReportAdReq(ad_id,type))
            val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsStr)
            // For example, a params string of 10 characters is hashed as that string with "10"
            // appended.
            val sign = MD5Coder.encode(paramsStr + paramsStr.length)
            service.reprotAdRequest(
                sign,
                body
            )
                .compose(RxAdapter.schedulersTransformer())
                .subscribe()
        }
    }

    @JvmStatic
    fun reportAdComplete(ad_id: String,type : Int=1){
        if (TokenManager.getToken().isNotEmpty()) {
            val paramsStr = RetrofitManager.getInstance().getParams(ReportAdReq(ad_id,type))
            val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsStr)
            val sign = MD5Coder.encode(paramsStr + paramsStr.length)
            service.reprotAdComplete(
               sign,
                body
            )
                .compose(RxAdapter.schedulersTransformer())
                .subscribe()
        }
    }

    @JvmStatic
    fun reportAppOpen(){
        if (TokenManager.getToken().isNotEmpty()) {
            // The open-app request always carries the value 1.
            val paramsStr = RetrofitManager.getInstance().getParams(ReportOpenAppReq(1))
            val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsStr)
            val sign = MD5Coder.encode(paramsStr + paramsStr.length)
            service.reprotAppOpen(
                sign,
                body
            )
                .compose(RxAdapter.schedulersTransformer())
                .subscribe()
        }
    }

    fun reportAction(action : String){
        val paramsStr = RetrofitManager.getInstance().getParams(ReportActionReq(action))
        val body = RequestBody.create(
            MediaType.get(RetrofitManager.JsonMediaType),
            paramsStr
        )
        val sign = MD5Coder.encode(paramsStr + paramsStr.length)
        service.reportAction(
            sign,
            body
        )
            .compose(RxAdapter.schedulersTransformer())
            .subscribe()

    }
}

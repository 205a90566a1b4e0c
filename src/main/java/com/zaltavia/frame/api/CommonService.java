/*
 * Declares the backend HTTP calls as a Retrofit service interface. Each call returns an RxJava
 * Observable that sends the request when subscribed and emits the server's RespDTO envelope. Every
 * method except smsRegistered puts an absolute URL built from API.URL_HOST_1 in its @POST path. An
 * absolute path overrides the base URL the Retrofit instance was built with, so only smsRegistered
 * resolves against that base. Callers pass in a "sign" header value and a ready-made RequestBody,
 * so signing and body encoding happen before any method here is called.
 */
package com.zaltavia.frame.api;

import com.zaltavia.frame.api.bean.AwardRulesData;
import com.zaltavia.frame.api.bean.MistakeAndVideoConfig;
import com.zaltavia.frame.api.bean.NewUserGetPackageData;
import com.zaltavia.frame.api.bean.NewUserPackageData;
import com.zaltavia.frame.api.bean.ReceiveBrowerCoinsNewData;
import com.zaltavia.frame.api.bean.ReceiveTimeCoinsNewData;
import com.zaltavia.frame.api.bean.SignInfoData;
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData;
import com.zaltavia.frame.api.bean.UpdateVersionData;
import com.zaltavia.frame.api.bean.UserBaseInfoRsp;
import com.zaltavia.frame.api.config.API;
import com.zaltavia.frame.api.dto.InviteCodeData;
import com.zaltavia.frame.api.dto.RespDTO;
import com.zaltavia.utils.bean.AdConfig2Data;
import com.zaltavia.utils.bean.AdConfigData;
import com.zaltavia.utils.bean.OtherConfigData;
import com.zaltavia.utils.bean.QQConfigData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * RetrofitManager.getCommonService() returns a Retrofit-generated proxy of this interface. The
 * Gson converter parses each response into the RespDTO type shown. Some calls share a payload type
 * with a view call: completeBoxTask and completeRecommendTask return TaskCenterInfoNewData like
 * getTaskCenterNewInfo, everyDaySign returns SignInfoData like getEveryDaySign, and reportAward
 * returns AwardRulesData like getAwardRules. Methods declared with the raw RespDTO name no payload
 * type for the data they receive.
 */
public interface CommonService {

    /**
     * The path has no host, so Retrofit joins it to the base URL, which is API.URL_HOST in
     * RetrofitManager, rather than to API.URL_HOST_1. Unlike the other calls it takes a plain
     * String body and sends no sign header.
     */
    @POST("/user/smsRegistered")
    Observable<RespDTO> smsRegistered(@Body String json);//注册

    // 上报点击行为-弹窗，push，banner
    @POST(API.URL_HOST_1 + "/reportAction")
    Observable<RespDTO> reportAction(@Header("sign") String sign, @Body RequestBody formBody);

    //获取用户基本信息
    @POST(API.URL_HOST_1 + "/userInfo")
    Observable<RespDTO<UserBaseInfoRsp>> getUserBaseInfo(@Header("sign") String sign, @Body RequestBody formBody);

    //注销
    @POST(API.URL_HOST_1 + "/logout")
    Observable<RespDTO<UserBaseInfoRsp>> logout(@Header("sign") String sign, @Body RequestBody formBody);

    //获取游戏任务中心数据
    @POST(API.URL_HOST_1 + "/task/taskCenterView")
    Observable<RespDTO<TaskCenterInfoNewData>> getTaskCenterNewInfo(@Header("sign") String sign, @Body RequestBody formBody);


    //领取时长奖励
    @POST(API.URL_HOST_1 + "/task/getTimerCoin")
    Observable<RespDTO<ReceiveTimeCoinsNewData>> receiveTimeCoins(@Header("sign") String sign, @Body RequestBody formBody);


    //领取传过来的金币奖励
    @POST(API.URL_HOST_1 + "/task/completeTodayRecommend")
    Observable<RespDTO<TaskCenterInfoNewData>> completeRecommendTask(@Header("sign") String sign, @Body RequestBody formBody);


    //领取浏览奖励
    @POST(API.URL_HOST_1 + "/task/getCookBookBrowseRewardClick")
    Observable<RespDTO<ReceiveBrowerCoinsNewData>> receiveCoins(@Header("sign") String sign, @Body RequestBody formBody);


    //领取宝箱奖励
    @POST(API.URL_HOST_1 + "/task/completeBoxTask")
    Observable<RespDTO<TaskCenterInfoNewData>> completeBoxTask(@Header("sign") String sign, @Body RequestBody formBody);


    //获取广告配置
    @POST(API.URL_HOST_1 + "/config/ad")
    Observable<RespDTO<AdConfigData>> getAdConfig(@Header("sign") String sign, @Body RequestBody formBody);

    //获取广告配置(adSettingV2)
    @POST(API.URL_HOST_1 + "/config/adSettingV2")
    Observable<RespDTO<AdConfig2Data>> getAdConfig2(@Header("sign") String sign, @Body RequestBody formBody);


    //获取其他配置
    @POST(API.URL_HOST_1 + "/config/otherConfig")
    Observable<RespDTO<OtherConfigData>> getOtherConfig(@Header("sign") String sign, @Body RequestBody formBody);

    //添加邀请码
    @POST(API.URL_HOST_1 + "/task/inviteCode")
    Observable<RespDTO<InviteCodeData>> uploadInviteCode(@Header("sign") String sign, @Body RequestBody formBody);

    //获取每日签到模块首页
    @POST(API.URL_HOST_1 + "/game/everyDayMarkView")
    Observable<RespDTO<SignInfoData>> getEveryDaySign(@Header("sign") String sign, @Body RequestBody formBody);

    //每日签到
    @POST(API.URL_HOST_1 + "/game/everyDayMark")
    Observable<RespDTO<SignInfoData>> everyDaySign(@Header("sign") String sign, @Body RequestBody formBody);


    //获取QQ配置
    @POST(API.URL_HOST_1 + "/config/introduce/android")
    Observable<RespDTO<QQConfigData>> getQQ(@Header("sign") String sign, @Body RequestBody formBody);

    //获取游戏详情配置(errorRateAndInspire)
    @POST(API.URL_HOST_1 + "/config/errorRateAndInspire")
    Observable<RespDTO<MistakeAndVideoConfig>> getMistakeAndVideoConfig(@Header("sign") String sign, @Body RequestBody formBody);

    //有奖闯关奖励规则
    @POST(API.URL_HOST_1 + "/task/getCookBookBrowseRule")
    Observable<RespDTO<AwardRulesData>> getAwardRules(@Header("sign") String sign, @Body RequestBody formBody);

    //有奖闯关奖励
    @POST(API.URL_HOST_1 + "/task/cookBookBrowseReward")
    Observable<RespDTO<AwardRulesData>> reportAward(@Header("sign") String sign, @Body RequestBody formBody);

    //新人礼包配置
    @POST(API.URL_HOST_1 + "/getNewUserView")
    Observable<RespDTO<NewUserPackageData>> getNewUserPackageConfig(@Header("sign") String sign, @Body RequestBody formBody);

    //新人礼包配置(v2)
    @POST(API.URL_HOST_1 + "/getNewUserView/v2")
    Observable<RespDTO<NewUserPackageData>> getNewUserPackageConfig2(@Header("sign") String sign, @Body RequestBody formBody);

    //新人礼包领取
    @POST(API.URL_HOST_1 + "/gewUserReward")
    Observable<RespDTO<NewUserGetPackageData>> receiveNewUserPackage(@Header("sign") String sign, @Body RequestBody formBody);

    //获取更新版本接口
    @POST(API.URL_HOST_1 + "/appUpdate")
    Observable<RespDTO<UpdateVersionData>> updateVersion(@Header("sign") String sign, @Body RequestBody formBody);


    //    有奖闯关广告上报
    @POST(API.URL_HOST_1 + "/count/adComplete")
    Observable<RespDTO> reprotAdComplete(@Header("sign") String sign, @Body RequestBody formBody);

    //    有奖闯关：广告请求
    @POST(API.URL_HOST_1 + "/count/adRequest")
    Observable<RespDTO> reprotAdRequest(@Header("sign") String sign, @Body RequestBody formBody);

    //    更新pushtoken
    @POST(API.URL_HOST_1 + "/updatePushToken")
    Observable<RespDTO> updatePushToken(@Header("sign") String sign, @Body RequestBody formBody);

    //    app打开上报app使用时长
    @POST(API.URL_HOST_1 + "/count/app_open")
    Observable<RespDTO> reprotAppOpen(@Header("sign") String sign, @Body RequestBody formBody);

    //    绑定其它渠道账号id
    @POST(API.URL_HOST_1 + "/invite/bindParent")
    Observable<RespDTO> bindParent(@Header("sign") String sign, @Body RequestBody formBody);
}

/*
 * Declares the Retrofit endpoints for task data: listing tasks, task records and group tasks,
 * reading a task's detail, status and record, applying, cancelling and submitting, plus server
 * time, an app package list, gate-detail logging and video and customer-service configuration.
 * Each call returns an RxJava Observable of BaseResponse around its payload, and the request goes
 * out when that Observable is subscribed. Most calls POST a TaskRequest body and put ids into path
 * segments. Every method sets a needToken header. Status, server time, app info list, video config
 * and customer-service config set it to false, and the rest set it to true.
 */
package com.zalsafen.moku.planet.task.api;

import com.zalsafen.moku.planet.core.net.response.BaseResponse;
import com.zalsafen.moku.planet.entity.TaskQuery;
import com.zalsafen.moku.planet.api.model.HomeData;
import com.zalsafen.moku.planet.api.model.Task;
import com.zalsafen.moku.planet.api.model.TaskDetail;
import com.zalsafen.moku.planet.api.model.TaskDetailResult;
import com.zalsafen.moku.planet.api.model.TaskRecord;
import com.zalsafen.moku.planet.task.model.TaskRecordQuery;
import com.zalsafen.moku.planet.api.model.TaskResult;
import com.zalsafen.moku.planet.api.model.UserInfo;
import com.zalsafen.moku.planet.task.request.TaskRequest;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 任务相关接口
 */
public interface TaskApi {
    /**
     * 列出任务列表
     *
     * @param taskQuery 任务查询
     * @return 任务列表
     */
    @Headers("needToken:true")
    @POST("api/client/taskData/")
    Observable<BaseResponse<List<Task>>> listTasks(@Body TaskQuery taskQuery);

    /**
     * 列出任务列表
     *
     * @param taskRequest 任务查询
     * @return 任务列表
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/")
    Observable<BaseResponse<List<Task>>> listTasksV2(@Body TaskRequest taskRequest);

    /**
     * 列出任务记录列表
     *
     * @param taskRecordQuery 任务记录查询
     * @return 任务记录列表
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/record/list")
    Observable<BaseResponse<List<TaskRecord>>> listTaskRecords(@Body TaskRecordQuery taskRecordQuery);

    /**
     * 列出群组任务
     *
     * @param taskRequest 任务查询
     * @return 任务列表
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/partake/groups")
    Observable<BaseResponse<List<Task>>> listPartakeGroups(@Body TaskRequest taskRequest);

    /**
     * 获取任务详情
     *
     * @param taskRequest 任务查询
     * @return 任务详情
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/{id}")
    Observable<BaseResponse<TaskDetail>> getTaskDetail(@Path("id") Integer id, @Body TaskRequest taskRequest);

    /**
     * 获取任务状态
     *
     * @param taskRequest 任务查询
     * @return 任务状态
     */
    @Headers("needToken:false")
    @POST("api/v2/client/taskData/getTaskDataStatus")
    Observable<BaseResponse<TaskResult>> getTaskDataStatus(@Body TaskRequest taskRequest);


    /**
     * Applies to the task whose id fills the {id} segment. The reply carries a TaskResult rather
     * than the TaskDetail that getTaskDetail returns for the same id.
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/apply/{id}")
    Observable<BaseResponse<TaskResult>> applyTask(@Path("id") Integer id, @Body TaskRequest taskRequest);

    /**
     * Both path values are required and go in this order: the task id first, then the applyId of
     * the application being cancelled. A null for either leaves Retrofit unable to build the URL,
     * and the call fails.
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/apply/cancel/{id}/{applyId}")
    Observable<BaseResponse<TaskResult>> cancelApply(@Path("id") Integer id, @Path("applyId") Integer applyId,
                                             @Body TaskRequest taskRequest);

    /**
     * The first argument fills {id} even though it is named applyId. The body is a raw okhttp
     * RequestBody sent as built, so the caller chooses its media type and content, and the reply
     * is just a String.
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/submit/{id}")
    Observable<BaseResponse<String>> submitTask(@Path("id") Integer applyId, @Body RequestBody requestBody);

    /**
     * 获取任务记录详情
     *
     * @param taskRequest 任务查询
     * @return 任务记录详情
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/record/{id}")
    Observable<BaseResponse<TaskDetailResult>> getTaskRecord(@Path("id") Integer id, @Body TaskRequest taskRequest);

    /**
     * 获取服务器时间
     *
     * @return 服务器时间
     */
    @Headers("needToken:false")
    @GET("api/v2/client/taskData/getTime")
    Observable<BaseResponse<Long>> getServerTime();

    /**
     * 获取app包名
     *
     * @return app包名列表
     */
    @Headers("needToken:false")
    @GET("api/v2/client/taskData/appInfoList/{developerAppId}")
    Observable<BaseResponse<List<String>>> getAppInfoList(@Path("developerAppId") String developerAppId);

    /**
     * 上报日志
     *
     * @return 请求数据
     */
    @Headers("needToken:true")
    @POST("api/v2/client/taskData/logRecordGoDetail/{gateType}/{taskDataId}")
    Observable<BaseResponse<Object>> logGateDetail(@Path("gateType") String gateType, @Path("taskDataId") Integer taskDataId,
                                           @Body TaskRequest taskRequest);

    /**
     * 视频配置
     *
     * @return 请求数据
     */
    @GET("api/v2/client/taskData/videoConfig")
    @Headers("needToken:false")
    Observable<BaseResponse<HomeData>> getVideoConfig();

    /**
     * 客服配置
     *
     * @return 请求数据
     */
    @Headers("needToken:false")
    @GET("api/v2/client/taskData/customerServiceConfig")
    Observable<BaseResponse<UserInfo>> getCustomerServiceConfig();
}

/*
 * Turns each task operation into a TaskApi Observable of BaseResponse, which stays idle until
 * subscribed, for example through ApiClient.execute. Each method fetches TaskApi from ApiClient
 * when it is called. So after clearCache, later requests use a rebuilt client that carries the
 * baseUrl current at that point. Seven requests send a fresh TaskRequest or TaskQuery with nothing
 * set, and three pass no request object. The records, tags, submit and integral requests each fill
 * one in: task ids, tags, a multipart form or the user id.
 */
package com.zalsafen.moku.planet.api.request;

import com.zalsafen.moku.planet.api.ApiClient;
import com.zalsafen.moku.planet.api.model.FormField;
import com.zalsafen.moku.planet.api.model.HomeData;
import com.zalsafen.moku.planet.api.model.Task;
import com.zalsafen.moku.planet.api.model.TaskDetail;
import com.zalsafen.moku.planet.api.model.TaskDetailResult;
import com.zalsafen.moku.planet.api.model.TaskRecord;
import com.zalsafen.moku.planet.api.model.TaskResult;
import com.zalsafen.moku.planet.api.model.UserInfo;
import com.zalsafen.moku.planet.core.net.response.BaseResponse;
import com.zalsafen.moku.planet.download.UserSession;
import com.zalsafen.moku.planet.entity.TaskQuery;
import com.zalsafen.moku.planet.task.api.TaskApi;
import com.zalsafen.moku.planet.task.model.TaskRecordQuery;
import com.zalsafen.moku.planet.task.request.TaskRequest;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One TaskApi request for each of TaskManager's calls.
 */
public class RequestFactory {
    private static RequestFactory instance;

    public static RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
        }
        return instance;
    }

    /**
     * Fetched anew on every call rather than kept in a field, so requests built after clearCache
     * use the rebuilt TaskApi.
     */
    private TaskApi api() {
        return ApiClient.getInstance().getTaskApi();
    }

    public Observable<BaseResponse<List<Task>>> createTasksRequest() {
        // TaskQuery has no fields, so this body carries no filter.
        return api().listTasks(new TaskQuery());
    }

    public Observable<BaseResponse<List<TaskRecord>>> createTaskRecordsRequest(List<Integer> taskIds) {
        // taskIds is passed as it is; a null list leaves the query's field null.
        TaskRecordQuery query = new TaskRecordQuery();
        query.setTaskIds(taskIds);
        return api().listTaskRecords(query);
    }

    public Observable<BaseResponse<TaskDetailResult>> createTaskDetailRequest(Integer taskId) {
        // The task id travels as the call's own argument, and the TaskRequest body has nothing
        // set.
        return api().getTaskRecord(taskId, new TaskRequest());
    }

    public Observable<BaseResponse<List<Task>>> createTasksByKeysRequest(List<String> keys) {
        TaskRequest request = new TaskRequest();
        // The keys become the request's tags for the V2 list call.
        request.setTags(keys);
        return api().listTasksV2(request);
    }

    public Observable<BaseResponse<List<String>>> createTaskStringsRequest(String type) {
        // type goes straight to getAppInfoList; the answer's data is a plain list of strings.
        return api().getAppInfoList(type);
    }

    public Observable<BaseResponse<HomeData>> createHomeDataRequest() {
        // Sends the video-config call, with its data read as HomeData.
        return api().getVideoConfig();
    }

    public Observable<BaseResponse<UserInfo>> createUserInfoRequest() {
        // Sends the customer-service-config call, with its data read as UserInfo.
        return api().getCustomerServiceConfig();
    }

    public Observable<BaseResponse<Object>> createTaskByKeyRequest(String type, Integer taskId) {
        // The data is typed as Object, so the payload is not mapped to a model here.
        return api().logGateDetail(type, taskId, new TaskRequest());
    }

    public Observable<BaseResponse<TaskDetail>> createTaskFormRequest(Integer taskId) {
        return api().getTaskDetail(taskId, new TaskRequest());
    }

    public Observable<BaseResponse<TaskResult>> createTaskResultRequest(Integer taskId) {
        return api().applyTask(taskId, new TaskRequest());
    }

    public Observable<BaseResponse<TaskResult>> createApplyRequest(Integer taskDataId, Integer applyId) {
        // Both ids are passed straight to cancelApply along with a TaskRequest that has nothing
        // set.
        return api().cancelApply(taskDataId, applyId, new TaskRequest());
    }

    /**
     * A multipart body of the step screenshots (files), the form fields, info and cell.
     */
    public Observable<BaseResponse<String>> createSubmitRequest(Integer taskDataId, List<File> files, List<FormField> fields,
                                                                String info, String cell) {
        // taskDataId goes both into the form and into submitTask's own argument; String.valueOf on
        // a null Integer gives the text "null", so this part is always present.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("taskDataId", String.valueOf(taskDataId));
        if (files != null) {
            for (File file : files) {
                body.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.get("image/*"), file));
            }
        }
        if (fields != null) {
            for (FormField field : fields) {
                // Parts follow the list's order, and duplicate names are sent as separate parts.
                body.addFormDataPart(field.getName(), field.getValue());
            }
        }
        // info and cell are optional: a null value skips the part instead of sending an empty one.
        if (info != null) {
            body.addFormDataPart("info", info);
        }
        if (cell != null) {
            body.addFormDataPart("cell", cell);
        }
        return api().submitTask(taskDataId, body.build());
    }

    /**
     * The integral call sends no token, so the request names the user.
     */
    public Observable<BaseResponse<TaskResult>> createIntegralRequest() {
        TaskRequest request = new TaskRequest();
        // UserSession.init must have run, since getInstance is used here without a check; a user
        // id that was never stored is passed on as a null name.
        request.setName(UserSession.getInstance().getAccount().getUserId());
        return api().getTaskDataStatus(request);
    }

    public Observable<BaseResponse<List<Task>>> createTaskListRequest() {
        // The same endpoint as createTasksByKeysRequest, but no tags are set.
        return api().listTasksV2(new TaskRequest());
    }
}

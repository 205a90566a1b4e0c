/*
 * Acts as a single shared entry point for the app's task-related server calls. Each request method
 * checks the context, builds a request through RequestFactory, runs it through ApiClient and
 * reports back through a ResultCallback. Task lists are post-processed: hp and cpa tasks whose app
 * is already installed are hidden unless their category or flag keeps them, and loadTasks also
 * reorders the survivors. loadTaskForm flattens a server TaskDetail into a TaskForm, and
 * submitTaskInfo checks files and fields against that form before sending. getInstance(Context)
 * sets up the user session and refuses an empty user id, while the no-argument form returns the
 * same shared object without that check.
 */
package com.zalsafen.moku.planet.download;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalsafen.moku.planet.api.ApiClient;
import com.zalsafen.moku.planet.api.model.FormField;
import com.zalsafen.moku.planet.api.model.Gallery;
import com.zalsafen.moku.planet.api.model.HomeData;
import com.zalsafen.moku.planet.api.model.Task;
import com.zalsafen.moku.planet.api.model.TaskDetail;
import com.zalsafen.moku.planet.api.model.TaskDetailResult;
import com.zalsafen.moku.planet.api.model.TaskForm;
import com.zalsafen.moku.planet.api.model.TaskRecord;
import com.zalsafen.moku.planet.api.model.TaskResult;
import com.zalsafen.moku.planet.api.model.TaskStep;
import com.zalsafen.moku.planet.api.model.UserInfo;
import com.zalsafen.moku.planet.api.request.RequestFactory;
import com.zalsafen.moku.planet.constant.Constants;
import com.zalsafen.moku.planet.entity.ResultCallback;
import com.zalsafen.moku.planet.exception.AccountException;
import com.zalsafen.moku.planet.util.AppInstaller;
import com.zalsafen.moku.planet.util.AppLogger;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 请求管理类
 */
public class  TaskManager {
    /**
     * Single shared instance, created lazily by either getInstance overload; the class keeps no
     * per-instance fields, so every caller shares the same stateless object.
     */
    private static TaskManager instance;
    private static String TAG = "TaskManager";

    /**
     * 获取实例，未找到用户id时抛出异常
     *
     * @param context
     * @return
     */
    public static TaskManager getInstance(Context context) throws AccountException {
        // The session is initialised before the check, so the user id read is the one stored for
        // this context; an empty or null id throws AccountException and no instance is created or
        // returned.
        UserSession.init(context);
        if (TextUtils.isEmpty(UserSession.getInstance().getAccount().getUserId())) {
            AppLogger.logMoku(TAG, "MOKU_USERID_EXCEPTION:UserId was not found");
            throw new AccountException("MOKU_USERID_EXCEPTION:UserId was not found");
        }
        // Only the first successful call creates the instance; later calls just repeat the session
        // setup and the user id check.
        if (instance == null) {
                instance = new TaskManager();
        }
        return instance;
    }

    /**
     * Returns the same shared instance but skips session setup and the user id check, so it works
     * even when no account is present.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    /**
     * 加载任务列表
     *
     * @param resultCallback
     */
    public void loadTasks(Context context, ResultCallback<List<Task>> resultCallback) {
        // A null context is reported at once through onFailure with code -200 and no request is
        // sent; an exception thrown by the caller's callback is printed and swallowed so it does
        // not escape. Every request method here repeats this guard.
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTasksRequest(), new ResultCallback<List<Task>>() {
                @Override
                public void onSuccess(int resultCode, List<Task> data) throws Exception {
                    // The server list first has hidden installed hp/cpa tasks removed, then is
                    // reordered by sortTasks, and only that result reaches the caller; resultCode
                    // is passed through unchanged.
                    AppLogger.logMoku(TAG, "taskdata size before filter is " + data.size());
                    List<Task> filterTaskList = filterHpCpaTasks(context, data);
                    List<Task> sortedTaskList = sortTasks(filterTaskList);
                    resultCallback.onSuccess(resultCode, sortedTaskList);
                }

                @Override
                public void onFailure(int resultCode, String message) throws Exception {
                    resultCallback.onFailure(resultCode, message);
                }
            });
    }

    /**
     * Splits tasks into four buckets and concatenates them: pinned, then normal tasks with a
     * remaining count above zero, then other tasks with a remaining count, then every task with
     * none left, normal or other. Pinned tasks go first whatever their count, and input order is
     * kept within each bucket. Example: [A normal remain 0, B uncategorised remain 3, C pinned, D
     * normal remain 2] becomes [C, D, B, A].
     */
    private List<Task> sortTasks(List<Task> data) {
        List<Task> sortedTaskList = new ArrayList<>();
        List<Task> pinnedTaskList = new ArrayList<>();
        List<Task> normalwithCountTask = new ArrayList<>();
        List<Task> otherswithCountTask = new ArrayList<>();
        List<Task> otherswithoutCountTask = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Task taskItem = data.get(i);
            // The null check on the category comes first so getCategoryId is only called on a
            // present category; tasks without a category skip both branches and go to the
            // remaining-count split below.
            if (taskItem.getTaskCategory() != null && taskItem.getTaskCategory().getCategoryId().equals(Constants.TASK_TYPE_PINNED)) {
                //首先显示置顶类型的任务
                pinnedTaskList.add(taskItem);
                continue;
            } else if (taskItem.getTaskCategory() != null && taskItem.getTaskCategory().getCategoryId().equals(Constants.TASK_TYPE_NORMAL)) {
                //然后显示普通类型中仍有剩余数量的任务
                if (taskItem.getRemainCount() > 0) {
                    normalwithCountTask.add(taskItem);
                    continue;
                } else {
                    otherswithoutCountTask.add(taskItem);
                    continue;
                }

            }
            // Reached only by tasks whose category is absent or is neither pinned nor normal.
            if (taskItem.getRemainCount() > 0) {
                otherswithCountTask.add(taskItem);
            } else {
                otherswithoutCountTask.add(taskItem);
            }
        }
        sortedTaskList.addAll(pinnedTaskList);
        sortedTaskList.addAll(normalwithCountTask);
        sortedTaskList.addAll(otherswithCountTask);
        sortedTaskList.addAll(otherswithoutCountTask);
        AppLogger.logMoku(TAG, "taskdata size after sort task is " + sortedTaskList.size());
        return sortedTaskList;
    }

    /**
     * 加载任务记录
     *
     * @param context
     * @param taskids        任务id列表
     * @param resultCallback
     */
    public void loadTaskRecords(Context context, final List<Integer> taskids, ResultCallback<List<TaskRecord>> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            // The records for the given task ids are forwarded unchanged; only their count is
            // logged.
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTaskRecordsRequest(taskids), new ResultCallback<List<TaskRecord>>() {
                @Override
                public void onSuccess(int resultCode, List<TaskRecord> data) throws Exception {
                    AppLogger.logMoku(TAG, "TaskRecordList size before filter is " + data.size());
                    resultCallback.onSuccess(resultCode, data);
                }

                @Override
                public void onFailure(int resultCode, String message) throws Exception {
                    resultCallback.onFailure(resultCode, message);
                }
            });
        }
    }


    /**
     * 加载任务详情
     *
     * @param context
     * @param taskid         任务id
     * @param resultCallback
     */
    public void loadTaskDetail(Context context, Integer taskid, ResultCallback<TaskDetailResult> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTaskDetailRequest(taskid), new ResultCallback<TaskDetailResult>() {
                @Override
                public void onSuccess(int resultCode, TaskDetailResult data) throws Exception {
                    // The whole detail result is serialised to JSON only for the log line, then
                    // passed on as received.
                    AppLogger.logMoku(TAG, JSON.toJSONString(data));

                    resultCallback.onSuccess(resultCode, data);
                }

                @Override
                public void onFailure(int resultCode, String message) throws Exception {
                    resultCallback.onFailure(resultCode, message);
                }
            });
    }


    /**
     * Works like loadTasks for tasks fetched by keys: the install filter is applied, but the sort
     * is not.
     */
    private void loadTasksByKeys(Context context, List<String> keys, ResultCallback<List<Task>> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTasksByKeysRequest(keys), new ResultCallback<List<Task>>() {
                @Override
                public void onSuccess(int resultCode, List<Task> data) throws Exception {
                    // filterHpCpaTasks returns an empty list rather than null when the server
                    // sends null, so the caller never receives null here.
                    data = filterHpCpaTasks(context, data);
                    resultCallback.onSuccess(resultCode, data);
                }

                @Override
                public void onFailure(int resultCode, String message) throws Exception {
                    resultCallback.onFailure(resultCode, message);
                }
            });
    }


    /**
     * 按类型加载字符串列表
     *
     * @param context
     * @param type
     * @param resultCallback
     */
    public void loadTaskStrings(Context context, String type, ResultCallback<List<String>> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTaskStringsRequest(type), new ResultCallback<List<String>>() {
                @Override
                public void onSuccess(int resultCode, List<String> data) throws Exception {
                    // The type string goes to the request factory as given, and the string list
                    // comes back untouched.
                    resultCallback.onSuccess(resultCode, data);
                }

                @Override
                public void onFailure(int resultCode, String message) throws Exception {
                    resultCallback.onFailure(resultCode, message);
                }
            });
    }

    /**
     * 加载首页数据
     *
     * @param context        上下文
     * @param resultCallback callback
     */
    public void loadHomeData(Context context, ResultCallback<HomeData> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else ApiClient
                .getInstance().execute(context, RequestFactory.getInstance().createHomeDataRequest(), new ResultCallback<HomeData>() {
                    @Override
                    public void onSuccess(int resultCode, HomeData data) throws Exception {
                        // Pure pass-through: success and failure are forwarded with the codes and
                        // data exactly as ApiClient delivered them.
                        resultCallback.onSuccess(resultCode, data);
                    }

                    @Override
                    public void onFailure(int resultCode, String message) throws Exception {
                        resultCallback.onFailure(resultCode, message);
                    }
                });
    }


    /**
     * 加载用户信息
     *
     * @param context        上下文
     * @param resultCallback callback
     */
    public void loadUserInfo(Context context, ResultCallback<UserInfo> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else ApiClient
                .getInstance().execute(context, RequestFactory.getInstance().createUserInfoRequest(), new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(int resultCode, UserInfo data) throws Exception {
                        // The user info object is forwarded as received, with no local caching or
                        // checks.
                        resultCallback.onSuccess(resultCode, data);
                    }

                    @Override
                    public void onFailure(int resultCode, String message) throws Exception {
                        resultCallback.onFailure(resultCode, message);
                    }
                });
    }


    /**
     * Runs two filter passes over the list and collects the result with blockingGet; with no
     * scheduler set, both passes run on the calling thread before this returns. The first pass
     * drops hidden installed hp/cpa tasks and fills installedTaskIds as a side effect. toList
     * gathers every first-pass survivor before the second pass starts, so isTaskVisible sees the
     * complete set of installed ids. A null input yields an empty list.
     */
    private List<Task> filterHpCpaTasks(Context context, List<Task> data) {
        // Shared between both passes: written by the first and read by the second. It is local to
        // this call, so separate calls never mix ids.
        final List<Integer> installedTaskIds = new ArrayList<>();
        List<Task> filterTaskList = new ArrayList<>();
        if (data != null) {
            filterTaskList = Observable.fromIterable(data)
                    .filter(it -> filterInstalledTask(context, installedTaskIds, it))
                    .toList()
                    .toObservable()
                    .flatMap(Observable::fromIterable)
                    .filter(it -> isTaskVisible(installedTaskIds, it))
                    .toList().blockingGet();
            AppLogger.logMoku(TAG, "taskdata size after filter hp or cpa task is " + filterTaskList.size());
        }
        return filterTaskList;
    }

    /**
     * 过滤已安装的hp/cpa任务，并得到已经安装了的ids
     *
     * @param context
     * @param installedTaskIds
     * @param it
     * @return
     * @throws Exception
     */
    private boolean filterInstalledTask(Context context, List<Integer> installedTaskIds, Task it) throws Exception {
        // Only hp and cpa tasks are tested, using the package chosen by getTaskPackage; any other
        // task type is kept without checking the device. An installed task's id is recorded
        // whether it is kept or dropped.
        if ((it.getTaskType().equals("hp") || it.getTaskType().equals("cpa")) && AppInstaller.isAppInstalled(context, getTaskPackage(it))) {
            installedTaskIds.add(it.getTaskId());
            // An installed task is dropped when its category is missing or has id -1 and its
            // hideWhenInstalled flag is null or true. Example: category null with flag null is
            // hidden; category null with flag false is kept; any category id other than -1 keeps
            // it whatever the flag.
            if ((it.getTaskCategory() == null || it.getTaskCategory().getCategoryId() == -1) && (it.getHideWhenInstalled() == null || it.getHideWhenInstalled()))
                return false;
            else
                return true;
        } else {
            return true;
        }
    }

    /**
     * (it.getTaskCategory() != null && it.getTaskCategory().getCategoryId() != -1) || (it.getHideWhenInstalled() != null && !it.getHideWhenInstalled())
     *
     * @param installedTaskIds
     * @param it
     * @return
     * @throws Exception
     */
    private static boolean isTaskVisible(List<Integer> installedTaskIds, Task it) throws Exception {
        // True when the task is not hp/cpa, its id was not recorded as installed, it has a
        // category id other than -1, or hideWhenInstalled is explicitly false. Matching is by task
        // id, so the outcome depends on the ids collected in the first pass.
        return !(it.getTaskType().equals("hp") || it.getTaskType().equals("cpa"))
                || !installedTaskIds.contains(it.getTaskId()) || (it.getTaskCategory() != null && it.getTaskCategory().getCategoryId() != -1) || (it.getHideWhenInstalled() != null && !it.getHideWhenInstalled());
    }

    private String getTaskPackage(Task it) {
        // TextUtils.isEmpty covers both null and "", so the task-specific package name wins and
        // the general packageName is used only when that is missing.
        String taskPackage = it.getTaskPackageName();
        if (TextUtils.isEmpty(taskPackage)) {
            taskPackage = it.getPackageName();
        }
        return taskPackage;
    }


    /**
     * 按类型和任务id加载数据
     *
     * @param context
     * @param type
     * @param taskid
     */
    public void loadTaskByKey(Context context, String type, Integer taskid, ResultCallback<Object> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTaskByKeyRequest(type, taskid), new ResultCallback<Object>() {
                @Override
                public void onSuccess(int resultCode, Object data) throws Exception {
                    // The result is forwarded as an untyped Object, so the caller has to know
                    // which shape the given type returns.
                    resultCallback.onSuccess(resultCode, data);
                }

                @Override
                public void onFailure(int resultCode, String message) throws Exception {
                    resultCallback.onFailure(resultCode, message);
                }
            });
    }


    /**
     * 加载任务表单
     *
     * @param context
     * @param taskid
     */
    public void loadTaskForm(Context context, Integer taskid, ResultCallback<TaskForm> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTaskFormRequest(taskid), new ResultCallback<TaskDetail>() {
                @Override
                public void onSuccess(int resultCode, TaskDetail data) throws Exception {
                    // The server answers with a TaskDetail, which is flattened into a new TaskForm
                    // before the caller sees it; a null detail still reports success with an empty
                    // TaskForm.
                    TaskForm taskForm = new TaskForm();
                    if (data != null) {
                        taskForm.setAppInfo(data.getAppInfo());
                        taskForm.setTaskInfo(data.getTaskInfo());
                        taskForm.setExtraInfo(data.getExtraInfo());
                        taskForm.setSummary(data.getSummary());
                        taskForm.setTitle(data.getTitle());
                        taskForm.setStepMap(data.getStepMap());
                        taskForm.setTaskDataId(data.getTaskDataId());
                        taskForm.setState(data.getState());
                        taskForm.setReward(data.getReward());
                        taskForm.setLimit(data.getLimit());
                        taskForm.setApplyRecord(data.getApplyRecord());
                        taskForm.setPackageName(data.getPackageName());
                        taskForm.setTaskPackageName(data.getTaskPackageName());
                        taskForm.setAppName(data.getAppName());
                        taskForm.setTaskId(data.getTaskId());
                        // Fields are copied only from a non-empty list, so an empty server list
                        // leaves the form's fields at whatever TaskForm starts with.
                        if (data.getFields() != null && data.getFields().size() > 0) {
                            taskForm.setFields(data.getFields());
                        }
                        // The icon and app-detail values below need both appInfo and taskInfo;
                        // without either, the form keeps only the top-level values copied above.
                        if (data.getAppInfo() != null && data.getTaskInfo() != null) {
                            // The task icon is preferred, then the app icon, else an empty string;
                            // e.g. an empty task icon and a non-empty app icon gives the app icon.
                            String appIcon = "";
                            if (!TextUtils.isEmpty(data.getTaskInfo().getIcon())) {
                                appIcon = data.getTaskInfo().getIcon();
                            } else if (!TextUtils.isEmpty(data.getAppInfo().getIcon())) {
                                appIcon = data.getAppInfo().getIcon();
                            }
                            taskForm.setIcon(appIcon);
                            if (data.getTaskInfo().getAppDetail() != null) {
                                // Falls back to the detail's own top-level summary, read from
                                // data, so it is unaffected by the summary overwrite a few lines
                                // below.
                                String appPresentation = data.getTaskInfo().getAppDetail().getIntroduction();
                                if (TextUtils.isEmpty(appPresentation)) {
                                    appPresentation = data.getSummary();
                                }
                                taskForm.setIntroduction(appPresentation);
                                taskForm.setVersion(data.getTaskInfo().getAppDetail().getVersion());
                                // These app-detail values replace the summary, taskDataId and
                                // state copied from the top level, so later calls that read
                                // getTaskDataId from this form, such as submitTask, get the app
                                // detail's id.
                                taskForm.setSummary(data.getTaskInfo().getAppDetail().getSummary());
                                taskForm.setTaskDataId(data.getTaskInfo().getAppDetail().getTaskDataId());
                                taskForm.setDeveloper(data.getTaskInfo().getAppDetail().getDeveloper());
                                taskForm.setState(data.getTaskInfo().getAppDetail().getState());
                                taskForm.setImages(data.getTaskInfo().getAppDetail().getImages());

                                taskForm.setTags(data.getTaskInfo().getAppDetail().getTags());
                                taskForm.setSize(data.getTaskInfo().getAppDetail().getSize());
                                taskForm.setCategoryName(data.getTaskInfo().getAppDetail().getCategoryName());

                                if (data.getTaskInfo().getAppDetail().getAppStore() != null) {
                                    // The download URL is set only when an AppStore entry exists;
                                    // without one it stays unset on the form.
                                    taskForm.setDownloadUrl(data.getTaskInfo().getAppDetail().getAppStore().getDownloadUrl());
                                    Gallery gallery = data.getTaskInfo().getAppDetail().getAppStore().getGallery();
                                    if (gallery != null) {
                                        List<String> appGalleryList = gallery.getPackageNames();
                                        if (appGalleryList != null) {
                                            // 取第一个本地已安装的应用商店
                                            for (int i = 0; i < appGalleryList.size(); i++) {
                                                String appGallery = appGalleryList.get(i);
                                                if (AppInstaller.isAppInstalled(context, appGallery)) {
                                                    AppLogger.logMoku(TAG, "local appGallery " + appGallery + " is exist");
                                                    // The chosen store package is stored on the AppStore
                                                    // object inside the response data, not set directly
                                                    // on taskForm; the loop stops at the first installed
                                                    // package, and if none is installed nothing is set.
                                                    data.getTaskInfo().getAppDetail().getAppStore().setInstalledPackage(appGallery);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    resultCallback.onSuccess(resultCode, taskForm);
                }

                @Override
                public void onFailure(int resultCode, String message) throws Exception {
                    resultCallback.onFailure(resultCode, message);
                }
            });
    }

    /**
     * 加载任务申请结果
     *
     * @param context
     * @param taskid
     */
    public void loadTaskResult(Context context, Integer taskid, ResultCallback<TaskResult> resultCallback) {
        // After the context guard, the caller's callback is handed straight to ApiClient with no
        // wrapper, so results and failures arrive exactly as ApiClient reports them.
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTaskResultRequest(taskid), resultCallback);
    }

    /**
     * 提交申请
     */
    public void submitTask(Context context, TaskForm taskForm, ResultCallback<TaskResult> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // A form without an apply record fails with code -1 before any request, because the apply
        // request needs that record's id together with the form's taskDataId.
        if (taskForm.getApplyRecord() == null) {
            try {
                resultCallback.onFailure(-1, "找不到申请记录");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        ApiClient.getInstance().execute(context, RequestFactory.getInstance().createApplyRequest(taskForm.getTaskDataId(), taskForm.getApplyRecord().getId()), resultCallback);
    }

    /**
     * Checks the submission against the form before sending. The count of upload-required steps
     * with non-blank content must equal fileList's size, with no null files. The count of
     * non-empty field strings must equal fieldList's size, each entry having a non-empty name and
     * value. A null taskForm or any mismatch fails with code -1 and sends nothing. Example: two
     * such steps and one field need exactly two files and one FormField.
     */
    public void submitTaskInfo(Context context, TaskForm taskForm, List<File> fileList, List<FormField> fieldList, String info, ResultCallback<String> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        boolean isValid = taskForm != null;
        int stepListLength = 0;
        int fieldsLength = 0;
        if (taskForm != null) {
            Map<Integer, List<TaskStep>> stepListMap = taskForm.getStepMap();
            if (stepListMap != null) {
                // The step map is read by keys 1 to size, so keys are expected to run
                // consecutively from 1; with keys {1, 2, 4}, size is 3 and keys 1, 2, 3 are looked
                // up, so the steps under 4 are not counted.
                for (int i = 0; i < stepListMap.size(); i++) {
                    List<TaskStep> taskSteps = stepListMap.get(i + 1);
                    if (taskSteps != null && taskSteps.size() > 0) {
                        for (int j = 0; j < taskSteps.size(); j++) {
                            TaskStep taskStepItem = taskSteps.get(j);
                            if (taskStepItem.isUploadRequired() && !TextUtils.isEmpty(taskStepItem.getContent().trim())) {
                                stepListLength++;
                            }
                        }
                    }
                }
            }
            List<String> fields = taskForm.getFields();
            if (fields != null) {
                for (int m = 0; m < fields.size(); m++) {
                    String fieldItem = fields.get(m);
                    if (!TextUtils.isEmpty(fieldItem)) {
                        fieldsLength++;
                    }
                }
            }
        }

        // When no step needs an upload, fileList is not checked at all; likewise fieldList is
        // skipped when no field was counted.
        if (stepListLength > 0) {
            if (fileList != null && fileList.size() == stepListLength) {
                for (int n = 0; n < fileList.size(); n++) {
                    File fileItem = fileList.get(n);
                    if (fileItem == null) {
                        isValid = false;
                        break;
                    }
                }
            } else {
                isValid = false;
            }
        }
        if (fieldsLength > 0) {
            if (fieldList != null && fieldList.size() == fieldsLength) {
                for (int n = 0; n < fieldList.size(); n++) {
                    FormField fieldItem = fieldList.get(n);
                    if (fieldItem == null || TextUtils.isEmpty(fieldItem.getName()) || TextUtils.isEmpty(fieldItem.getValue())) {
                        isValid = false;
                        break;
                    }
                }
            }else {
                isValid = false;
            }
        }
        if (isValid) {
            // info goes in the info position, as in submitTaskProof; there is no cell here.
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createSubmitRequest(taskForm.getTaskDataId(), fileList, fieldList, info, null), resultCallback);
        } else {
            try {
                resultCallback.onFailure(-1, "信息提交不完整");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 提交凭证
     */
    public void submitTaskProof(Context context, TaskForm taskForm, String info, String cell, ResultCallback<String> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Sends only info and cell with the form's taskDataId, without files, fields or the
        // completeness check that submitTaskInfo performs.
        ApiClient.getInstance().execute(context, RequestFactory.getInstance().createSubmitRequest(taskForm.getTaskDataId(), null, null, info, cell), resultCallback);
    }

    /**
     * 加载积分
     */
    public void loadIntegral(Context context, ResultCallback<TaskResult> resultCallback) {
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The integral result arrives through the caller's own callback, typed as TaskResult,
        // without any wrapping.
        ApiClient.getInstance().execute(context, RequestFactory.getInstance().createIntegralRequest(), resultCallback);
    }


    /**
     * 加载任务列表
     *
     * @param context
     * @param resultCallback
     */
    public void loadTaskList(Context context, ResultCallback<List<Task>> resultCallback) {
        // Unlike loadTasks, the list from this request is neither filtered for installed apps nor
        // sorted; the caller's callback receives it directly.
        if (context == null) {
            try {
                resultCallback.onFailure(-200, "context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ApiClient.getInstance().execute(context, RequestFactory.getInstance().createTaskListRequest(), resultCallback);
    }


    /**
     * Delegates to ApiClient's cache; this class holds no cache of its own.
     */
    public void clearCache() {
        ApiClient.getInstance().clearCache();
    }




}

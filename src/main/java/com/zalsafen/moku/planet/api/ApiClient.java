/*
 * Builds the Retrofit TaskApi on first use over an OkHttp client, and runs TaskApi observables so
 * their outcome reaches a ResultCallback. The client's interceptor turns a needToken marker header
 * into a token header that carries the signed-in user's id. getTaskApi keeps the built interface
 * until clearCache drops it, and the next call rebuilds it with the baseUrl current at that
 * moment. execute subscribes on the io scheduler and observes on the main thread. A SUCCESS code
 * goes to onSuccess; any other code, or a stream error, goes to onFailure.
 */
package com.zalsafen.moku.planet.api;

import android.content.Context;

import com.zalsafen.moku.planet.core.net.response.BaseResponse;
import com.zalsafen.moku.planet.download.UserSession;
import com.zalsafen.moku.planet.entity.ResultCallback;
import com.zalsafen.moku.planet.task.api.TaskApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The task SDK's network layer: TaskApi over Retrofit, answers delivered on the main thread.
 */
public class ApiClient {
    /** The task backend. */
    public static String baseUrl = "http://task.moku.example/";
    /**
     * Created by the first getInstance call; this one instance holds the shared TaskApi.
     */
    private static ApiClient instance;
    private TaskApi taskApi;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The TaskApi, built once and kept until clearCache.
     */
    public synchronized TaskApi getTaskApi() {
        // baseUrl is read only here, so changing it after the first build has no effect until
        // clearCache runs.
        if (taskApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Only the exact value "true" asks for a token; any other value, or no
                        // header at all, does not.
                        boolean needToken = "true".equals(request.header("needToken"));
                        // The marker is removed whether or not a token is added, so the server
                        // never sees it.
                        Request.Builder builder = request.newBuilder().removeHeader("needToken");
                        // If UserSession.init has not run, no token is set and the request goes
                        // out without one.
                        if (needToken && UserSession.getInstance() != null) {
                            String userId = UserSession.getInstance().getAccount().getUserId();
                            // OkHttp's header() rejects a null value, so a user id that was never
                            // stored is sent as an empty string.
                            builder.header("token", userId == null ? "" : userId);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            // The RxJava2 adapter lets TaskApi methods return Observables, and Gson maps the JSON
            // into BaseResponse and the model classes.
            taskApi = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TaskApi.class);
        }
        return taskApi;
    }

    /**
     * Runs the request off the main thread; onSuccess(code, data) or onFailure(code, message)
     * follows on the main thread.
     */
    public <T> void execute(Context context, Observable<BaseResponse<T>> request, ResultCallback<T> callback) {
        // The request runs on the io scheduler; both handlers below run on the Android main
        // thread.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        // Example: code 200 calls onSuccess(200, data); code 500 calls
                        // onFailure(500, message) and the data is dropped.
                        if (response.getCode() == BaseResponse.SUCCESS) {
                            callback.onSuccess(response.getCode(), response.getData());
                        } else {
                            callback.onFailure(response.getCode(), response.getMessage());
                        }
                    } catch (Exception e) {
                        // Whatever the callback throws is printed here instead of passing into the
                        // subscription and its error handler.
                        e.printStackTrace();
                    }
                }, error -> {
                    try {
                        // Network, HTTP and parse errors all report code -1 with the throwable's
                        // message, which can be null.
                        callback.onFailure(-1, error.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The next getTaskApi then rebuilds the OkHttp client and Retrofit with the current baseUrl.
     */
    public synchronized void clearCache() {
        taskApi = null;
    }
}

/*
 * Builds one shared Retrofit instance lazily on the first getInstance call and hands out service
 * proxies from it. The constructor first registers an OkHttp interceptor that adds a Content-Type
 * header to every request. It then builds the client and the Retrofit instance with API.URL_HOST
 * as base URL, the RxJava2 call adapter and the Gson converter.
 */
package com.zaltavia.frame.api;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.zaltavia.frame.api.config.API;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltavia.frame.api.http.TokenManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("StaticFieldLeak")
public class RetrofitManager {

    private Retrofit mRetrofit;
    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    public static Context mContext  ;
    /**
     * Volatile, so the double-checked locking in getInstance cannot publish a partly constructed
     * manager to another thread.
     */
    public static volatile RetrofitManager retrofitManager;

    public static String JsonMediaType= "application/x-www-form-urlencoded";
    public static void init(Application application) {
        mContext = application;
    }
    public static RetrofitManager getInstance() {

        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }


    private RetrofitManager( ) {

        // Must run before okHttpBuilder.build() below. An interceptor added by a later addHeader
        // call only goes into the builder and never reaches the client that was already built.
        addHeader();

        mRetrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .baseUrl(API.URL_HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }


    public Retrofit getmRetrofit() {
        return mRetrofit;
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

    public CommonService getCommonService() {
        return mRetrofit.create(CommonService.class);
    }

    /**
     * The request object as JSON, with the signed-in user's token added: the body string of a call.
     */
    public String getParams(Object request) {
        // If request does not serialize to a JSON object, getAsJsonObject throws
        // IllegalStateException; for example, a null request gives JsonNull.
        JsonObject params = new Gson().toJsonTree(request).getAsJsonObject();
        // Overwrites any token field that the request object itself produced.
        params.addProperty("token", TokenManager.getToken());
        return params.toString();
    }

    public void addHeader( ) {

        if(okHttpBuilder != null) {
            okHttpBuilder.addInterceptor(chain -> {

                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", JsonMediaType);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });
        }
    }
}

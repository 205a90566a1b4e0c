package com.zaltavia.frame.api;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.zaltavia.frame.api.config.API;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.a.a.h;
import retrofit2.b.a.a_2;
import retrofit2.s;

@SuppressLint("StaticFieldLeak")
public class RetrofitManager1 {

    private s mRetrofit;
    private OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    public static Context mContext  ;
    public static RetrofitManager1 retrofitManager;

    public static String JsonMediaType= "application/x-www-form-urlencoded";
    public static void init(Application application) {
        mContext = application;
    }
    public static RetrofitManager1 getInstance() {

        if (retrofitManager == null) {
            synchronized (RetrofitManager1.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager1();
                }
            }
        }
        return retrofitManager;
    }


    private RetrofitManager1( ) {

        addHeader();

        mRetrofit = new s.a_2()
                .a(okHttpBuilder.build())
                .a(API.URL_HOST)
                .a(h.a())
                .a(a_2.a())
                .c();

    }


    public s getmRetrofit() {
        return mRetrofit;
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.a(service);
    }

    public CommonService getCommonService() {
        return mRetrofit.a(CommonService.class);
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

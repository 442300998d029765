package com.welrodor.xcommon.network;

import com.welrodor.xcommon.GlobalConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the Retrofit services of the app share: one HTTP client, the server's base URL, Gson
 * bodies and RxJava results.
 */
public class BaseApi {
    protected static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    protected static final String baseUrl = GlobalConfig.serverUrl;
    protected static final GsonConverterFactory converterFactory = GsonConverterFactory.create();
    protected static final RxJavaCallAdapterFactory callAdapterFactory = RxJavaCallAdapterFactory.create();
}

/*
 * Declares a Retrofit service with one GET endpoint; the interface constant, implicitly static and
 * final, holds a shared instance built once with Gson parsing bodies, an RxJava 2 call adapter and
 * an OkHttp client that logs traffic.
 */
package com.calbedor.tvcast.screenmirroring.api;

import reactive.RxStream;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface ApiVideoService {

    /**
     * Returns a new builder on each call, with a logger at BODY level so headers and full bodies
     * are logged.
     */
    public static OkHttpClient.Builder getHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        return httpClient;
    }

    ApiVideoService categoryVideoApiService = new Retrofit.Builder()
            .baseUrl("https://api.cast-content.example/api/webcontent/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getHttpClient().build())
            .build()
            .create(ApiVideoService.class);

    /**
     * The relative path is appended to the base URL, which must end in a slash for Retrofit to
     * accept it.
     */
    @GET("getdetails/YOUR_APP_ID/category/641bd823514abf79ecb9518f")
    RxStream CONTENT_CATEGORY_VIDEO_OBSERVABLE();
}

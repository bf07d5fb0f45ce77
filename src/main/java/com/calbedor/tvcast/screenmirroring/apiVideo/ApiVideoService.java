/*
 * Builds one shared Retrofit client that fetches a category's video list as JSON. Gson parses the
 * list into TrendingVideoApi, and the result comes back as an RxJava2 Observable, using an OkHttp
 * client that logs each exchange.
 */
package com.calbedor.tvcast.screenmirroring.apiVideo;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface ApiVideoService {

    /**
     * Interface fields are implicitly static final, so this proxy is built once, when the
     * interface is first initialized. The base URL comes from the api.video.base system property
     * and falls back to the default when that property is unset.
     */
    ApiVideoService categoryVideoApiService = new Retrofit.Builder()

            .baseUrl(System.getProperty("api.video.base", "https://api.videocontent.example/api/webcontent/"))

            .addConverterFactory(GsonConverterFactory.create())

            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

            .client(getHttpClient().build())
            .build()

            .create(ApiVideoService.class);

    static OkHttpClient.Builder getHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpCLient = new OkHttpClient.Builder();
        httpCLient.addInterceptor(interceptor);
        return httpCLient;
    }

    @GET("getdetails/YOUR_APP_ID/category/641bd823514abf79ecb9518f")
    Observable<TrendingVideoApi> CONTENT_CATEGORY_VIDEO_OBSERVABLE();

}

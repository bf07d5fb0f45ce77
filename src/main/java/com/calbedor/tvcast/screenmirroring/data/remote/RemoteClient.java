/*
 * Builds Retrofit service proxies for five remote endpoints. Each getter assembles a fresh
 * Retrofit with its own base URL, a Gson that sends one entity type and its List form through the
 * custom deserializers, and an RxJava2 call adapter so that service methods can return Observable
 * as well as Call. Nothing is cached, so every getter call creates new Retrofit and Gson objects,
 * and a new OkHttpClient where one is set. The repository classes take the resulting service
 * interfaces in their constructors.
 */
package com.calbedor.tvcast.screenmirroring.data.remote;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.data.entity.AdRevenue;
import com.calbedor.tvcast.screenmirroring.data.entity.Country;
import com.calbedor.tvcast.screenmirroring.data.entity.IAP;
import com.calbedor.tvcast.screenmirroring.data.entity.MediaFile;
import com.calbedor.tvcast.screenmirroring.data.remote.service.AdRevenueService;
import com.calbedor.tvcast.screenmirroring.data.remote.service.CountryService;
import com.calbedor.tvcast.screenmirroring.data.remote.service.FeedbackService;
import com.calbedor.tvcast.screenmirroring.data.remote.service.IAPService;
import com.calbedor.tvcast.screenmirroring.data.remote.service.MediaFileService;
import com.calbedor.tvcast.screenmirroring.model.Feedback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteClient {
    /**
     * Returns a new client on every call rather than a shared instance; the class holds no fields,
     * so separate instances behave identically.
     */
    public static RemoteClient getInstance() {
        return new RemoteClient();
    }

    public CountryService getCountryService() {
        return createCountryRetrofit().create(CountryService.class);
    }

    public MediaFileService getMediaFileService() {
        return createMediaFileRetrofit().create(MediaFileService.class);
    }

    public AdRevenueService getAdRevenueService() {
        return createAdRevenueRetrofit().create(AdRevenueService.class);
    }

    public FeedbackService getFeedbackService() {
        return createFeedbackRetrofit().create(FeedbackService.class);
    }

    public IAPService getIAPService() {
        return createIAPRetrofit().create(IAPService.class);
    }

    /**
     * The api.country.base system property replaces the default base URL when set. Retrofit
     * requires the base URL to end with a slash, and the service's relative path json is resolved
     * against it.
     */
    private Retrofit createCountryRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.country.base", "http://ip-api.com/"))
                .addConverterFactory(GsonConverterFactory.create(gsonCountryDeserializer()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(provideOkHttpClient())
                .build();
    }

    /**
     * App.BIG_BASE_URL is used as a prefix, so it must end with a slash itself; the service path
     * videos then resolves to api/download/videos under that host.
     */
    private Retrofit createMediaFileRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(App.BIG_BASE_URL + "api/download/")
                .addConverterFactory(GsonConverterFactory.create(gsonMediaFileDeserializer()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(provideOkHttpClient())
                .build();
    }

    /**
     * No client is set, so Retrofit uses its own default OkHttpClient and these requests bypass
     * the logging interceptor from provideOkHttpClient. The api.apps.base property is shared with
     * createIAPRetrofit, so overriding it moves both endpoints.
     */
    private Retrofit createAdRevenueRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.apps.base", "https://apps-api.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(gsonAdRevenueDeserializer()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private Retrofit createFeedbackRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.feedback.base", "https://feedback-api.example/"))
                .addConverterFactory(GsonConverterFactory.create(gsonFeedbackDeserializer()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(provideOkHttpClient())
                .build();
    }

    /**
     * Reads the same api.apps.base property as the ad-revenue builder and likewise sets no client,
     * so IAP requests are not logged.
     */
    private Retrofit createIAPRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.apps.base", "https://apps-api.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(gsonIAPDeserializer()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Registers both the single-object and the list adapter, so a response declared as IAP or as
     * List<IAP> goes through the custom deserializers. setLenient makes the JSON reader that the
     * converter creates accept loosely formed input.
     */
    private Gson gsonIAPDeserializer() {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<IAP>() {
                }.getType(), new RemoteDeserializer<IAP>())
                .registerTypeAdapter(new TypeToken<List<IAP>>() {
                }.getType(), new RemoteListDeserializer<List<IAP>>())
                .setLenient()
                .create();
    }

    private Gson gsonFeedbackDeserializer() {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Feedback>() {
                }.getType(), new RemoteDeserializer<Feedback>())
                .registerTypeAdapter(new TypeToken<List<Feedback>>() {
                }.getType(), new RemoteListDeserializer<List<Feedback>>())
                .setLenient()
                .create();
    }

    private Gson gsonAdRevenueDeserializer() {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<AdRevenue>() {
                }.getType(), new RemoteDeserializer<AdRevenue>())
                .registerTypeAdapter(new TypeToken<List<AdRevenue>>() {
                }.getType(), new RemoteListDeserializer<List<AdRevenue>>())
                .setLenient()
                .create();
    }

    private Gson gsonCountryDeserializer() {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Country>() {
                }.getType(), new RemoteDeserializer<Country>())
                .registerTypeAdapter(new TypeToken<List<Country>>() {
                }.getType(), new RemoteListDeserializer<List<Country>>())
                .setLenient()
                .create();
    }

    private Gson gsonMediaFileDeserializer() {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<MediaFile>() {
                }.getType(), new RemoteDeserializer<MediaFile>())
                .registerTypeAdapter(new TypeToken<List<MediaFile>>() {
                }.getType(), new RemoteListDeserializer<List<MediaFile>>())
                .setLenient()
                .create();
    }

    /**
     * Level.BODY logs request and response lines, headers and full bodies. A new client, with its
     * own connection pool, is built on each call.
     */
    private OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }
}

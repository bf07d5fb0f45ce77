/*
 * Declares the Retrofit HTTP endpoints the SDK uses: a public-IP lookup, a geo-IP lookup keyed by
 * that address, JSON posts for feedback and order records, and a multipart file upload. Each
 * method returns an unexecuted Call. Callers build their own Retrofit instance with a base URL and
 * a Gson converter, and the relative paths resolve against that base URL.
 */
package com.galtano.bqsdk.network;

import com.galtano.bqsdk.network.response.FeedbackResponse;
import com.galtano.bqsdk.network.response.GeoIpResponse;
import com.galtano.bqsdk.network.response.OrderData;
import com.galtano.bqsdk.network.response.PublicIpResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface BigQNetworkService {
    /**
     * The absolute URL here replaces whatever base URL the Retrofit instance was built with.
     */
    @GET("https://api.ipify.org?format=json")
    Call<PublicIpResponse> getPublicIp();

    @GET("api/vision/geo-ip")
    @Headers({"Accept: */*", "Content-Type: application/json"})
    Call<GeoIpResponse> getGeoInfo(@Query("ipAddress") String ipAddress);

    @POST("api/mobile/v1/feed-backs")
    @Headers({"Accept: */*", "Content-Type: application/json"})
    Call<Void> submitFeedback(@Body FeedbackResponse feedbackResponse);

    @POST("api/android-orders")
    @Headers({"Accept: */*", "Content-Type: application/json"})
    Call<Void> submitOrderData(@Body OrderData orderData);

    @Multipart
    @POST("api/file/storage/uploadFile")
    Call<String> uploadFile(
            @Part MultipartBody.Part folderName,
            @Part MultipartBody.Part File
    );
    }

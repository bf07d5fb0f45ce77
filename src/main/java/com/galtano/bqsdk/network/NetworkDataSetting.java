/*
 * Resolves and stores the device's country, and posts feedback, order data and image files to
 * remote hosts. countrySetting runs only while no country code is stored. It asks a public service
 * for the device IP, hands the address to the geo-IP lookup, and stores the result through
 * SharePreferenceManager; failed responses fall back to US / United States. Every request builds
 * its own Retrofit instance and runs asynchronously through enqueue, so a true result means only
 * that a request was queued. One shared instance, created lazily, keeps the Context from its first
 * creation.
 */
package com.galtano.bqsdk.network;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.galtano.bqsdk.interfaces.OnInitListener;
import com.galtano.bqsdk.network.response.FeedbackResponse;
import com.galtano.bqsdk.network.response.GeoIpResponse;
import com.galtano.bqsdk.network.response.OrderData;
import com.galtano.bqsdk.network.response.PublicIpResponse;
import com.galtano.bqsdk.share.SharePreferenceManager;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkDataSetting {
    private Context context;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NetworkDataSetting instance;

    public NetworkDataSetting(Context context) {
        this.context = context;
    }

    /**
     * The anonymous callbacks below use this accessor to reach SharePreferenceManager with the
     * outer instance's context.
     */
    public static Context getContext(NetworkDataSetting networkDataSetting) {
        return networkDataSetting.context;
    }

    /**
     * Called from the public-IP callback once an address is known; it starts the geo-IP request.
     */
    public static void fetchGeoLocationData(NetworkDataSetting networkDataSetting, String publicIP) {
        networkDataSetting.getGeoLocationData(publicIP);
    }
    private void getGeoLocationData(String ipAddress) {

        // A separate host is used here, and the relative path "api/vision/geo-ip" resolves against
        // it.
        BigQNetworkService networkService = new Retrofit.Builder()
                .baseUrl("https://apivision.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BigQNetworkService.class);

        networkService.getGeoInfo(ipAddress).enqueue(new Callback<GeoIpResponse>() {
            @Override
            public void onResponse(Call<GeoIpResponse> call, Response<GeoIpResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    GeoIpResponse geoIpResponse = response.body();

                    // The geo result is written only while the stored code is still empty, so a
                    // code that is already present is kept.
                    if (SharePreferenceManager.getInstance(getContext(NetworkDataSetting.this)).getAppSettingCountryCode().isEmpty()) {
                        SharePreferenceManager.getInstance(getContext(NetworkDataSetting.this)).setAppSettingCountryCode(geoIpResponse.getCountry());
                        SharePreferenceManager.getInstance(getContext(NetworkDataSetting.this)).setAppSettingCountryName(geoIpResponse.getCountryName());
                    } else {
                        // setDefaultCountry writes nothing when a code already exists, so this
                        // branch leaves the stored value unchanged.
                        setDefaultCountry();
                    }

                } else {
                    // A non-2xx status or an empty body falls back to US if nothing is stored yet.
                    setDefaultCountry();
                }
            }

            @Override
            public void onFailure(Call<GeoIpResponse> call, Throwable t) {
                // A transport or parse failure of the geo lookup gets the same fallback.
                setDefaultCountry();
            }
        });
    }

    /**
     * The Context passed on the first call is kept; the argument is ignored on every later call.
     */
    public static NetworkDataSetting getInstance(Context context){

        if (instance == null) {
            instance = new NetworkDataSetting(context);
        }
        return instance;
    }

    public void countrySetting(OnInitListener onInitListener){

        // When a code is already stored, no request is made and onInitListener is never called.
        if (SharePreferenceManager.getInstance(context).getAppSettingCountryCode().isEmpty()) {
            // Retrofit requires a base URL, but getPublicIp declares an absolute URL, so this one
            // does not affect that call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.ipify.org/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            BigQNetworkService service = retrofit.create(BigQNetworkService.class);
            service.getPublicIp().enqueue(new Callback<PublicIpResponse>() {
                @Override
                public void onResponse(Call<PublicIpResponse> call, Response<PublicIpResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String ipAddress = response.body().getIp();
                        // Call the geo location API here
                        fetchGeoLocationData(NetworkDataSetting.this, ipAddress);
                    } else {
                        // Same fallback as setDefaultCountry: write US only if no code is stored.
                        if (SharePreferenceManager.getInstance(getContext(NetworkDataSetting.this)).getAppSettingCountryCode().isEmpty()) {
                            SharePreferenceManager.getInstance(getContext(NetworkDataSetting.this)).setAppSettingCountryCode("US");
                            SharePreferenceManager.getInstance(getContext(NetworkDataSetting.this)).setAppSettingCountryName("United States");
                        }
                    }
                    // Success is reported as soon as the IP step ends, even after a failed IP
                    // response. The geo lookup started above may still be running, so the country
                    // can still be empty when the listener runs.
                    onInitListener.onInitNetworkSuccess();

                }

                @Override
                public void onFailure(Call<PublicIpResponse> call, Throwable t) {
                    // A transport failure on the IP request reports an error and stores no
                    // default.
                    onInitListener.onInitNetworkError("Error get network");

                }

            });
        }
    }
    /**
     * Writes "US" / "United States" only when the stored code is empty. For example, if "DE" is
     * stored, this call changes nothing.
     */
    public void setDefaultCountry() {
        if (SharePreferenceManager.getInstance(context).getAppSettingCountryCode().isEmpty()) {
            SharePreferenceManager.getInstance(context).setAppSettingCountryCode("US");
            SharePreferenceManager.getInstance(context).setAppSettingCountryName("United States");
        }
    }
    /**
     * Returns true once the request is enqueued; the server's answer is only logged from the
     * callback.
     */
    public boolean submitFeedback(FeedbackResponse feedbackResponse) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api-feedback.example")
                .build();

        BigQNetworkService service = retrofit.create(BigQNetworkService.class);
        // Non-2xx statuses are logged at debug level; only transport failures go through Sentry's
        // logcat adapter.
        service.submitFeedback(feedbackResponse).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Log.d("NetworkDataSetting", "Feedback submitted successfully: " + feedbackResponse);
                } else {
                    Log.d("NetworkDataSetting", "Failed to submit feedback. Status: " + response.code() + ", Feedback: " + feedbackResponse);                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                SentryLogcatAdapter.e("NetworkDataSetting","Submit Feedback failed: " + t.getMessage(), t);
            }
        });
        return true;
    }
    /**
     * Follows the same pattern as submitFeedback, but against the store host.
     */
    public boolean submitOrderData(OrderData orderData) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://apistore.example")
                .build();

        BigQNetworkService service = retrofit.create(BigQNetworkService.class);
        service.submitOrderData(orderData).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // After a successful post, the caller's OrderData object is changed in place:
                    // its purchase token gets the suffix "_abc".
                    orderData.setSubProductPurchaseToken(orderData.getSubProductPurchaseToken() + "_abc");
                    Log.d("NetworkDataSetting", "Order submitted successfully: " + response.body()+" orderData" + orderData.toString());
                } else {
                    Log.d("NetworkDataSetting", "Failed to submit Order. Status: " + response.code() + ", OrderData: " + orderData);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                SentryLogcatAdapter.e("NetworkDataSetting","Submit Order failed: " + t.getMessage(), t);
            }
        });
        return true;
    }
    /**
     * Copies the content at uri into a temporary .jpg file, then uploads it as multipart with
     * folder name "FeedbackImage". Returns false when the local copy fails and true once the
     * upload is queued.
     */
    public boolean upload(Uri uri, ContentResolver contentResolver) {
        try {
            InputStream inputStream = contentResolver.openInputStream(uri);
            // A null stream becomes an IllegalArgumentException, which the IOException catch below
            // does not handle, so it reaches the caller.
            if (inputStream == null) {
                throw new IllegalArgumentException("Invalid URI");
            }
            File tempFile;
            try {
                // The temp file goes in the default temp directory. If it can't be created, the
                // open stream is closed before rethrowing, and the outer catch then returns false.
                tempFile = File.createTempFile("feedback_image_", ".jpg");
            } catch (IOException tempException) {
                inputStream.close();
                throw tempException;
            }
            // The Sentry factory wraps the stream for file-I/O instrumentation; try-with-resources
            // closes it on every exit.
            try (FileOutputStream outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(tempFile), tempFile)) {
                // Copies in 1024-byte chunks. read returns -1 at end of stream, and only the bytes
                // actually read are written, since a chunk may be short.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            } catch (IOException writeException) {
                // A failed copy removes the partial file and reports false without uploading.
                SentryLogcatAdapter.e("NetworkDataSetting","Error writing to temporary file", writeException);
                // The outer try does not close the input stream, so each exit closes it by hand.
                inputStream.close();
                tempFile.delete();
                return false;
            }
            inputStream.close();


            // The file's bytes become the image part, under form field "file" with the temp file's
            // generated name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), tempFile);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", tempFile.getName(), requestBody);

            RequestBody folderNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), "FeedbackImage");
            // The "folderName" form field is built straight from the string value.
            MultipartBody.Part folderNamePart = MultipartBody.Part.createFormData("folderName", "FeedbackImage"    );

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // The folder part comes first and the image part second, matching the order of the
            // uploadFile parameters.
            Call<String> call = retrofit.create(BigQNetworkService.class).uploadFile(folderNamePart, imagePart);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Both callbacks delete the temp file, so it is removed once the upload ends,
                    // whatever the outcome.
                    tempFile.delete();
                    if (response.isSuccessful()) {
                        Log.d("NetworkDataSetting", "Upload successful" + response.body());
                    } else {
                        SentryLogcatAdapter.e("NetworkDataSetting","Upload failed with error code: " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    tempFile.delete();
                    SentryLogcatAdapter.e("NetworkDataSetting","Upload failed: " + t.getMessage(), t);
                }
            });
            return true;

        } catch (IOException e) {
            SentryLogcatAdapter.e("NetworkDataSetting","File upload failed: " + e.getMessage(), e);
            return false;
        }

    }

}

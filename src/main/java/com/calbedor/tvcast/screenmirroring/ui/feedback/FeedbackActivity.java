/*
 * Collects a feedback form and posts it to a remote service. initialize fills the device dropdown
 * and hooks the radio group and dropdown so they write into deviceName and isDeviceWorked. It also
 * requests a messaging token, which lands in firebaseToken when that task completes. On submit,
 * handleButton reads those fields together with the package name, version, app name, Android ID
 * and typed text. It builds a Feedback, enqueues it through FeedbackRepository from a background
 * executor, and shows a success dialog at once, without waiting for the response.
 */
package com.calbedor.tvcast.screenmirroring.ui.feedback;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.remote.RemoteClient;
import com.calbedor.tvcast.screenmirroring.data.repository.FeedbackRepository;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityFeedbackBinding;
import com.calbedor.tvcast.screenmirroring.model.Feedback;
import com.calbedor.tvcast.screenmirroring.ui.dialog.DialogSubmitSuccess;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {

    public ActivityFeedbackBinding binding;
    /**
     * Stays empty until the token task succeeds, so a submit before then, or after a failed task,
     * sends the empty string.
     */
    public String firebaseToken = "";
    /**
     * Empty until the user taps a dropdown entry, so a submit with no pick sends an empty name
     * part.
     */
    public String deviceName = "";
    /**
     * Starts as yes. Any checked id other than the yes button sets it to no.
     */
    public String isDeviceWorked = "yes";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initialize();
        handleButton();
    }

    private void initialize() {

        // The dropdown lists these names in this order.
        String[] devices = {"DLNA", "Chromecast", "Fire Stick", "Roku"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_item, devices);
        binding.autoCompleteTextView.setAdapter(adapter);

        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.yesRadioButton) isDeviceWorked = "yes";
            else                                 isDeviceWorked = "no";
        });

        // A tap on a dropdown entry reaches an item-click listener (item-selected comes only from
        // key navigation); the position is in the filtered list, so the name is read from it.
        binding.autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> deviceName = (String) parent.getItemAtPosition(position));

        // Requested here, at creation, so the token has time to arrive before the user reaches the
        // submit button.
        getAppFirebaseToken();
    }

    private void handleButton() {

        binding.backButton.setOnClickListener( v -> {

            finish();
        });

        binding.submitButton.setOnClickListener( v -> {

            String app_id = getAppId(FeedbackActivity.this);
            String app_version = getAppVersion(FeedbackActivity.this);
            String app_name = getString(R.string.app_name);
            String device_id = getDeviceId(FeedbackActivity.this);
            // getText can return null on an EditText, so null becomes the empty string.
            String content = binding.textInputEditText.getText() != null ? binding.textInputEditText.getText().toString() : "";

            // The device field joins the name and the answer with an underscore. For example, with
            // no dropdown pick and the default answer, it is just _yes.
            Feedback feedback = new Feedback(app_id, firebaseToken, app_version, app_name, device_id,
                                    "", "", deviceName + "_" + isDeviceWorked, content, "");

            // The repository call is made from a new single-thread executor, and enqueue then
            // hands the request to Retrofit, which runs it asynchronously and reports through the
            // callback below.
            Executors.newSingleThreadExecutor().execute( () -> {
                FeedbackRepository.getInstance(RemoteClient.getInstance().getFeedbackService()).createPost(feedback).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
            });

            // The dialog is shown right after the request is queued, before any response arrives,
            // so it appears whatever the outcome of the post.
            DialogSubmitSuccess dialogSubmitSuccess = new DialogSubmitSuccess(FeedbackActivity.this, new DialogSubmitSuccess.OnSubmitSuccess() {
                @Override
                public void onSubmitSuccess() {

                }
            });
            dialogSubmitSuccess.show();
        });
    }

    public static String getAppId(final Context context) {
        // The package name serves as the app id.
        return context.getPackageName();
    }

    public static String getAppVersion(final Context context) {
        // versionName is read from the installed package info; any lookup failure yields the empty
        // string instead of an exception.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(final Context context) {
        // Reads the platform's ANDROID_ID secure setting as the device id.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void getAppFirebaseToken() {
        // The token arrives asynchronously. On failure the listener returns early and
        // firebaseToken keeps its previous value.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String tokenAppFb = task.getResult();
                firebaseToken = tokenAppFb;
            }
        });
    }
}

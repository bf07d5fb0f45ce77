/*
 * Sets up process-wide state when the app process starts and exposes it through static fields,
 * which every other screen reads and writes directly. onCreate fills the context, preference
 * manager and INSTANCE first, because the config, identifier and referrer steps it calls next
 * dereference them. It then starts Connect SDK discovery and Firebase Remote Config, fills the
 * billing product-id sets, picks the permission list for the running Android version, and restores
 * or fetches the analytics, advertising and install-referrer identifiers. The media queues for
 * local, Google Drive and Dropbox sources are shared raw lists, and the getters hand out the live
 * list rather than a copy.
 */
package com.calbedor.tvcast.screenmirroring;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideo;
import com.calbedor.tvcast.screenmirroring.billing.NewBillingClientLifecycle;
import com.calbedor.tvcast.screenmirroring.billing.NewBillingRepository;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.Constants;
import com.calbedor.tvcast.screenmirroring.help.DriveServiceHelper;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.SharePreferenceManager;
import com.calbedor.tvcast.screenmirroring.ui.webcast.application.StreamAppKt;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.dropbox.core.v2.files.Metadata;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

public class App extends Application {
    /**
     * Null until onCreate runs, like every field assigned there.
     */
    public static Context applicationContext ;
    /**
     * Assigned in onCreate and passed to the billing lifecycle by getNewBillingClientLifecycle.
     */
    public static App INSTANCE;
    /**
     * Assigned in onCreate; isVipMember, getAppInstanceID and getReferenceUrl dereference it, so
     * they require onCreate to have run first.
     */
    public static SharePreferenceManager sharePreferenceManager;


    public static DriveServiceHelper mDriveServiceHelper;
    /**
     * Chosen in onCreate by SDK level: five entries on API 33 and above, three below it.
     */
    public static String[] perms;

    // video.
    public static boolean BIG_VIDEO_TRENDING_FUNCTION = true;
    /**
     * May stay null; read it through getAllTrendingVideoList.
     */
    public static List<TrendingVideo> allTrendingVideoList;

    /**
     * Returns a fresh empty list when nothing is loaded, so callers can iterate, but items added
     * to that list are not kept here.
     */
    public static List getAllTrendingVideoList() {
        if(allTrendingVideoList == null) return new ArrayList<>();
        return allTrendingVideoList;
    }

    public static SharePreferenceManager getPrefManager() {
        return sharePreferenceManager;
    }

    public static DriveServiceHelper getDriveServiceHelper() {
        return mDriveServiceHelper;
    }

    public static void setDriveServiceHelper(DriveServiceHelper mDriveServiceHelper) {
        App.mDriveServiceHelper = mDriveServiceHelper;
    }

    public static boolean isVipMember() {
        return sharePreferenceManager.isVipMember();
    }

    /**
     * Raw, untyped lists shared by reference; a change made through any getter is seen by every
     * other holder of the list.
     */
    public static List mImageQueueList = new ArrayList();
    public static List mVideoQueueList = new ArrayList();
    public static List mAudioQueueList = new ArrayList();

    public static List getImageQueueList() {
        return mImageQueueList;
    }

    /**
     * Replaces the reference, so lists handed out earlier are no longer the queue.
     */
    public static void setImageQueueList(List imageQueueList) {
        mImageQueueList = imageQueueList;
    }

    public static List getVideoQueueList() {
        return mVideoQueueList;
    }

    public static void setVideoQueueList(List videoQueueList) {
        mVideoQueueList = videoQueueList;
    }

    /**
     * Returns the same list as getVideoQueueList.
     */
    public static List getVideoQueue() {
        return mVideoQueueList;
    }

    /**
     * List.remove matches by equals and drops only the first match; nothing happens if the file is
     * absent.
     */
    public static void removeFromVideoQueue(VideoFile videoFile) {
        mVideoQueueList.remove(videoFile);
    }

    public static List getAudioQueueList() {
        return mAudioQueueList;
    }

    public static void setAudioQueueList(List audioQueueList) {
        mAudioQueueList = audioQueueList;
    }

    public static void removeAudioQueueList(AudioFile audioFile) {
        mAudioQueueList.remove(audioFile);
    }


    /**
     * Queues for media picked from Google Drive; removal goes by GoogleDriveFile equality.
     */
    public static List mGoogleDrivePhotoQueueList = new ArrayList();
    public static List mGoogleDriveVideoQueueList = new ArrayList();
    public static List mGoogleDriveAudioQueueList = new ArrayList();

    public static List getGoogleDrivePhotoQueueList() {
        return mGoogleDrivePhotoQueueList;
    }

    public static void setGoogleDrivePhotoQueueList(List googleDrivePhotoQueueList) {
        mGoogleDrivePhotoQueueList = googleDrivePhotoQueueList;
    }

    /**
     * The typed return over a raw list does not check its elements, so a wrong element only fails
     * when a caller uses it as a GoogleDriveFile.
     */
    public static List<GoogleDriveFile> getGoogleDriveVideoQueueList() {
        return mGoogleDriveVideoQueueList;
    }

    public static void setGoogleDriveVideoQueueList(List googleDriveVideoQueueList) {
        mGoogleDriveVideoQueueList = googleDriveVideoQueueList;
    }

    public static void removeGoogleDriveVideoQueueList(GoogleDriveFile googleDriveFile) {
        mGoogleDriveVideoQueueList.remove(googleDriveFile);
    }

    public static List getGoogleDriveAudioQueueList() {
        return mGoogleDriveAudioQueueList;
    }

    public static void setGoogleDriveAudioQueueList(List googleDriveAudioQueueList) {
        mGoogleDriveAudioQueueList = googleDriveAudioQueueList;
    }

    public static void removeGoogleDriveAudioQueueList(GoogleDriveFile googleDriveAudioQueueList) {
        mGoogleDriveAudioQueueList.remove(googleDriveAudioQueueList);
    }


    /**
     * Queues for media picked from Dropbox; audio removal goes by Metadata equality.
     */
    public static List mDropBoxPhotoQueueList = new ArrayList();
    public static List mDropBoxVideoQueueList = new ArrayList();
    public static List mDropBoxAudioQueueList = new ArrayList();

    public static List getDropBoxPhotoQueueList() {
        return mDropBoxPhotoQueueList;
    }

    public static void setDropBoxPhotoQueueList(List dropBoxPhotoQueueList) {
        mDropBoxPhotoQueueList = dropBoxPhotoQueueList;
    }

    public static List getDropBoxVideoQueueList() {
        return mDropBoxVideoQueueList;
    }

    public static void setDropBoxVideoQueueList(List dropBoxVideoQueueList) {
        mDropBoxVideoQueueList = dropBoxVideoQueueList;
    }

    public static List getDropBoxAudioQueueList() {
        return mDropBoxAudioQueueList;
    }

    public static void setDropBoxAudioQueueList(List dropBoxAudioQueueList) {
        mDropBoxAudioQueueList = dropBoxAudioQueueList;
    }

    public static void removeDropBoxAudioQueueList(Metadata metadata) {
        mDropBoxAudioQueueList.remove(metadata);
    }

    /**
     * The reference is final, but the list contents can still be changed by any caller.
     */
    public static final List mResourceList = new ArrayList<>();

    public static List getResourceList() {
        return mResourceList;
    }


    /**
     * Stays empty until getReferenceUrl restores it from preferences or the referrer callback sets
     * it.
     */
    public static String referrerUrl = "";

    /**
     * Created in onCreate with the no-argument constructor, so it posts to the main thread's
     * looper.
     */
    public Handler handler;

    /**
     * These three are filled by getReferenceUrl, either from preferences or from the referrer
     * response, in seconds.
     */
    public static long appInstallTime ;
    public static long referrerClickTime ;
    /**
     * Holds 1 when the install came through a Play instant experience and 0 otherwise.
     */
    public static long instantExperienceLaunched ;
    public static String LOG_EVENT_PURCHASE_BUTTON_ID = "";


    @Override
    public void onCreate() {
        super.onCreate();
        // INSTANCE, the context and the preference manager must be set before intFirebaseConfig,
        // getAppInstanceID and getReferenceUrl below, which read them.
        INSTANCE = this;
        applicationContext = getApplicationContext();
        sharePreferenceManager = SharePreferenceManager.getInstance(applicationContext);
        // Registers the DIAL app name before discovery is initialized on the next line.
        DIALService.registerApp("ConnectThePhoneToTV");
        DiscoveryManager.init(getApplicationContext());
        intFirebaseConfig();

        handler =  new Handler();

        // Runs 2000 ms later whether or not the config fetch has finished; the fetch listener
        // calls it again, and the HashSets drop repeated ids.
        handler.postDelayed(() -> { initializeListOfProducts(); }, 2000);

        // On API 33 and above the granular READ_MEDIA_* permissions replace READ_EXTERNAL_STORAGE,
        // and READ_MEDIA_AUDIO is requested there only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }else{

            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO};
        }

        getAppInstanceID();
        getReferenceUrl();
        StreamAppKt.start(this);
    }

    /**
     * Configures Remote Config, starts an asynchronous fetch, and copies the fetched values into
     * the static fields when it completes, then starts the advertising-id lookup.
     */
    public final void intFirebaseConfig() {
        FirebaseApp.initializeApp(this);
        FirebaseUtil.setContextFa(applicationContext);
        // Used as the minimum fetch interval, so a fetch made within that many seconds of the last
        // one is served from the cache.
        long cacheExpiration = Constants.CONFIG_EXPIRE_SECOND ;
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The XML defaults answer reads until a fetch is activated; the static fields keep their
        // initializer values until the listener below runs.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        Task<Boolean> fetchTask = mFirebaseRemoteConfig.fetchAndActivate();
        // Runs on success and on failure alike; after a failed fetch the reads return the defaults
        // or the last activated values.
        fetchTask.addOnCompleteListener(task -> {
            initializeListOfProducts();
            BIG_RC_ADS_FULL_SCREEN = FirebaseRemoteConfig.getInstance().getString("BIG_RC_ADS_FULL_SCREEN");
            BIG_VIDEO_TRENDING_FUNCTION = FirebaseRemoteConfig.getInstance().getBoolean("BIG_VIDEO_TRENDING_FUNCTION");
            // A JVM system property api.base.url, when set, takes precedence over the remote
            // value, matching the field initializer.
            BIG_BASE_URL = System.getProperty("api.base.url", FirebaseRemoteConfig.getInstance().getString("BIG_BASE_URL"));
            BIG_WORLD_CUP_URL = FirebaseRemoteConfig.getInstance().getString("BIG_WORLD_CUP_URL");
            BIG_REST_BUTTON_TEXT = FirebaseRemoteConfig.getInstance().getString("BIG_REST_BUTTON_TEXT");
            BIG_WEB_SM_CASE = FirebaseRemoteConfig.getInstance().getLong("BIG_WEB_SM_CASE");
            SHOW_BUTTON_GAME = FirebaseRemoteConfig.getInstance().getBoolean("SHOW_BUTTON_GAME");
        });

        // Runs right away and does not wait for the config fetch.
        determineAdvertisingInfo();
    }

    /**
     * Adds six subscription ids and one one-time id, read by key through RemoteConfig; the
     * consumable set is not filled here, and since this runs twice, the sets keep only one copy of
     * each id.
     */
    public final void initializeListOfProducts(){

        listOfSubscriptionProducts.add(RemoteConfig.getString("billing_standard_1_weekly_product_id"));
        listOfSubscriptionProducts.add(RemoteConfig.getString("billing_standard_1_monthly_product_id"));
        listOfSubscriptionProducts.add(RemoteConfig.getString("billing_standard_1_yearly_product_id"));
        listOfSubscriptionProducts.add(RemoteConfig.getString("billing_standard_2_yearly_product_id"));
        listOfSubscriptionProducts.add(RemoteConfig.getString("billing_standard_2_monthly_product_id"));

        listOfInAppProducts.add(RemoteConfig.getString("billing_standard_2_one_time_product_id"));

        listOfSubscriptionProducts.add(RemoteConfig.getString("billing_offer_yearly_product_id"));

    }

    /**
     * Passed by reference to the billing lifecycle, so ids added later also show up there.
     */
    public static Set listOfSubscriptionProducts = new HashSet();
    public static Set listOfInAppProducts = new HashSet();
    public static Set listOfConsumableProducts = new HashSet();

    /**
     * Passes INSTANCE and the three product sets, so it needs onCreate to have run.
     */
    public NewBillingClientLifecycle getNewBillingClientLifecycle() {
        return NewBillingClientLifecycle.getInstance(
                INSTANCE,
                listOfSubscriptionProducts,
                listOfInAppProducts,
                listOfConsumableProducts
        );
    }



    /**
     * Builds the repository on top of the lifecycle returned by getNewBillingClientLifecycle.
     */
    public NewBillingRepository getNewBillingRepository() {
        return NewBillingRepository.getInstance(
                getNewBillingClientLifecycle());
    }

    /**
     * Initial value only; the Remote Config listener overwrites this and the other BIG_ fields
     * below.
     */
    public  static  String BIG_BASE_URL = System.getProperty("api.base.url", "https://api.example/");
    public  static  String BIG_WORLD_CUP_URL = "https://www.foxsports.com/soccer/2022-fifa-world-cup/scores";
    public static String BIG_REST_BUTTON_TEXT = "";
    public  static  String BIG_HOME_NATIVE_CASE = "element";
    public static String BIG_RC_ADS_FULL_SCREEN = "5,10,15,20";
    public static  String DROPBOX_SCHEME = "db-YOUR_DROPBOX_APP_KEY";
    public static  String DROPBOX_KEY = "YOUR_DROPBOX_APP_KEY";
    public static String user_pseudo_id = "";
    public static long BIG_WEB_SM_CASE = 1;
    public static String advertisingId = "";
    public static String profileId = "";
    /**
     * Computed once when the class loads, under the public DCIM directory; the leading dot makes
     * it a hidden folder.
     */
    public  static String FOLDER_STORAGE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + ".BigQCastToTV";
    public  static boolean SHOW_BUTTON_GAME = false;


    public static int MEDIA_INDEX = 0;


    /**
     * Looks up the advertising id on a new single-thread executor, because getAdvertisingIdInfo
     * blocks and may not be called on the main thread; any failure is logged and advertisingId
     * stays empty.
     */
    public final void determineAdvertisingInfo() {
        Executors.newSingleThreadExecutor().execute(
                () -> {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());

                        advertisingId = adInfo.getId();
                        Log.d("ZZZZ","advertisingId: "+ adInfo.getId() );
                        adInfo.isLimitAdTrackingEnabled();
                    } catch (Exception e) {
                        Log.d("ZZZZ","advertisingId: "+ e.getMessage());
                    }

                    // The Firebase installation id is requested whether or not the advertising-id
                    // lookup succeeded.
                    FirebaseInstallations instance  = FirebaseInstallations.getInstance();

                    instance.getId().addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // On failure profileId keeps its previous value, which is empty on a
                            // fresh start.
                            if (task.isSuccessful()) {
                                profileId = task.getResult();
                                Log.d("Installations", "Installation ID: " + task.getResult());
                            } else {
                                Log.e("Installations", "Unable to get Installation ID");
                            }
                        }
                    });


                });


    }

    /**
     * The first time, the Analytics app instance id is fetched asynchronously and cached in
     * preferences, so user_pseudo_id stays empty until the task completes; after that it is read
     * straight from preferences.
     */
    public final void getAppInstanceID() {

        if(sharePreferenceManager.getUserPseudoID().equals("")){

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);

            firebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // A failed task stores nothing, so the fetch is tried again on the next
                    // launch.
                    if (task.isSuccessful()) {
                        String appInstanceId = task.getResult();
                        user_pseudo_id = appInstanceId;
                        sharePreferenceManager.setUserPseudoID(user_pseudo_id);

                    }
                }
            });
        }else {
            user_pseudo_id = sharePreferenceManager.getUserPseudoID();
        }

    }

    /**
     * Asks the Play install referrer service once and caches its results in preferences; later
     * launches restore the four values from preferences instead of connecting.
     */
    public final void getReferenceUrl() {

        // An empty stored referrer string counts as not yet fetched.
        if(sharePreferenceManager.getReferrerUrl().equals("")){

            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Response codes other than OK only close the connection. Nothing is stored,
                    // so the request repeats on the next launch.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            try {
                                // getInstallReferrer can throw RemoteException, which is caught
                                // below.
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                if (response != null) {
                                    // Use response.getInstallReferrer() to get the referrer URL

                                    referrerUrl  = response.getInstallReferrer();
                                    sharePreferenceManager.setReferrerUrl(referrerUrl);
                                    // Click and install-begin timestamps are in seconds, as the
                                    // method names say.
                                    referrerClickTime  = response.getReferrerClickTimestampSeconds();
                                    sharePreferenceManager.setReferrerClickTime(referrerClickTime);
                                    appInstallTime  = response.getInstallBeginTimestampSeconds();
                                    sharePreferenceManager.setAppInstallTime(appInstallTime);
                                    if(response.getGooglePlayInstantParam()){
                                        instantExperienceLaunched = 1L;
                                    }else {
                                        instantExperienceLaunched = 0L;
                                    }

                                    sharePreferenceManager.setInstantExperienceLaunched(instantExperienceLaunched);



                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } finally {
                                // The connection ends on every path through the OK case: stored,
                                // null response, or exception.
                                referrerClient.endConnection();
                            }
                            break;
                        default:
                            referrerClient.endConnection();
                            break;
                    }
                }

                // A lost connection is ignored and not retried; with nothing stored, the next
                // launch asks again.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }else {
            // Restores all four referrer values cached by an earlier successful fetch.
            referrerUrl = sharePreferenceManager.getReferrerUrl();
            referrerClickTime = sharePreferenceManager.getReferrerClickTime();
            appInstallTime = sharePreferenceManager.getAppInstallTime();
            instantExperienceLaunched = sharePreferenceManager.getInstantExperienceLaunched();
        }


    }



}

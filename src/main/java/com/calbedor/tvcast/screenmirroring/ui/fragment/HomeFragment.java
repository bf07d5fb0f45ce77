package com.calbedor.tvcast.screenmirroring.ui.fragment;

import databinding.FragmentHomeBinding;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import disposables.CompositeDisposable;
import disposables.Disposable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.apiVideo.ApiVideoService;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideo;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideoApi;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideoHomeAdapter;
import com.calbedor.tvcast.screenmirroring.ui.AudioActivity;
import com.calbedor.tvcast.screenmirroring.ui.DropBoxActivity;
import com.calbedor.tvcast.screenmirroring.ui.GoogleDriveActivity;
import com.calbedor.tvcast.screenmirroring.ui.ImageSearchActivity;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.PhotoActivity;
import com.calbedor.tvcast.screenmirroring.ui.ScreenMirroringActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubNotificationYearlyActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubOfferStyle1Activity;
import com.calbedor.tvcast.screenmirroring.ui.SubOfferStyle2Activity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashFreeTrialActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashHalloweenActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashLifetimeActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashNewYearActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashWeeklyActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashXmasActivity;
import com.calbedor.tvcast.screenmirroring.ui.VideoActivity;
import com.calbedor.tvcast.screenmirroring.ui.WebsiteActivity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.RewardCloudStorageDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.RewardImageSearchDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.RewardScreenMirroringDialog;
import com.calbedor.tvcast.screenmirroring.ui.view.VideoFullScreenActivity;
import com.google.android.gms.ads.rewarded.RewardItem;

import utils.AdManager;
import utils.AnalyticsTracker;
import utils.MessageEvent;
import utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import eventbus.EventBus;
import eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import permissioncheck.PermissionRequest;
import permissionlistener.PermissionListener;

import permissions.AfterPermissionGranted;
import permissions.PermissionHelper;

import rxandroid.AndroidSchedulers;
import schedulers.Schedulers;

public class HomeFragment extends Fragment implements PermissionHelper.PermissionCallbacks {

    /**
     * View binding assigned in onCreateView; every method that touches views reads it, so none of
     * them may run before the view has been created.
     */
    public FragmentHomeBinding binding;
    /**
     * Host activity, cast in setupViews; used only to switch tabs when the trending list's "see
     * more" entry is tapped.
     */
    public MainActivity mainActivity;
    /**
     * Trending-video adapter created in setupViews; onTrendingVideosLoaded and
     * updateTrendingVideos both call setData on it, so it must exist before either of them runs.
     */
    public TrendingVideoHomeAdapter adapter;
    /**
     * Holds network subscriptions; loadTrendingVideos creates it lazily and onDestroy disposes it
     * so a late response does not reach the adapter.
     */
    public CompositeDisposable disposables;
    /**
     * Videos currently handed to the adapter; null until the first load, which is why readers go
     * through getTrendingVideos.
     */
    public List<TrendingVideo> trendingVideos;
    /**
     * Single loading dialog shared by showLoadingDialog and dismissLoadingDialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Polling timer from the latest showRewardedAd call, kept so onDestroy can cancel it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Registered in onCreateView for connectivity-change broadcasts; onDestroy unregisters it and
     * then sets the field to null.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            action.equals("android.net.conn.CONNECTIVITY_CHANGE");
        }
    };
    public String logTag = "11HomeFragment";

    /**
     * Returns an empty list instead of null before any load, so a size check on the result never
     * throws; a non-zero size also means trendingVideos itself is set.
     */
    public List<TrendingVideo> getTrendingVideos() {
        if (trendingVideos == null) {
            return new ArrayList<>();
        }
        return trendingVideos;
    }

    /**
     * Fetches the video category from ApiVideoService. The request runs on the io scheduler and
     * results arrive on the main thread, so onTrendingVideosLoaded may touch the adapter. A
     * response whose result is not "Success" is dropped by the filter, and then nothing is shown
     * or logged; errors go to onApiError.
     */
    public final void loadTrendingVideos() {
        // Lazy creation lets this run before any other subscription exists.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        Disposable disposable = ApiVideoService.categoryVideoApiService.CONTENT_CATEGORY_VIDEO_OBSERVABLE()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(response -> isSuccess(response))
                .map(response -> response.getTrendingVideoList())
                .subscribe(
                        response -> onTrendingVideosLoaded(response),
                        error -> onApiError(error)
                );
        // Tracked so onDestroy can cancel the request if the fragment goes away before it
        // completes.
        disposables.add(disposable);
    }

    /**
     * Exact, case-sensitive match, so "success" in lower case counts as a failure.
     */
    private static boolean isSuccess(TrendingVideoApi response) {
        return response.getResult().equals("Success");
    }

    /**
     * Stores the full response in the app-wide cache, which updateTrendingVideos later reads
     * instead of fetching again. It then builds a fresh list for the adapter: the first ten cached
     * entries when getFileList() holds more than ten items, otherwise the whole cache.
     */
    private void onTrendingVideosLoaded(List<TrendingVideo> response) {
        PageMultiDexApplication.trendingVideoCache = new ArrayList<>(response);
        trendingVideos = new ArrayList<>();
        if (PageMultiDexApplication.getFileList().size() > 10) {
            trendingVideos.addAll(PageMultiDexApplication.trendingVideoCache.subList(0, 10));
        } else {
            trendingVideos.addAll(PageMultiDexApplication.trendingVideoCache);
        }
        adapter.setData(trendingVideos);
    }

    /**
     * Only logs; the list keeps whatever it showed before.
     */
    private void onApiError(Throwable error) {
        Log.e(logTag, "loadTrendingVideos: " + error.getMessage());
    }

    /**
     * Bound to the large first-video layout by setupFirstVideoClick; it plays index 0 only once a
     * list has loaded, so a tap before that does nothing.
     */
    private void onPlayFirstVideo(View view) {
        // 点击大图视频，直接播放第一个视频
        if (getTrendingVideos().size() != 0) {
            TrendingVideo selectedVideo = trendingVideos.get(0);
            playVideo(selectedVideo, 0);
        }
    }

    /**
     * The ripple listener is only registered when this method runs; the analytics event and the
     * AudioActivity launch happen in onComplete, after the ripple animation ends.
     */
    @OnClick
    public void btnAudioClicked() {
        //audio
        binding.rippleAudio.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logClick("home_page", "screen", "btn_audio");
                startAudioActivity();
            }
        });
    }

    @OnClick
    public void btnPhotoClicked() {
        //photo
        binding.ripplePhoto.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logClick("home_page", "screen", "btn_photo");
                startPhotoActivity();
            }
        });
    }

    /**
     * Gate for screen mirroring. Premium users go straight in. Otherwise getFunctionCase decides:
     * "only_reward" always shows the reward dialog, "use_function" allows a fixed number of free
     * opens, and any other value alternates reward dialogs with the paywall.
     */
    @OnClick
    public void btnScreenMirroringClicked() {
        //screenMirroring
        binding.rippleScreenMirroring.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logClick("home_page", "screen", "btn_screen_mirroring");
                if (PageMultiDexApplication.isPremium()) {
                    startScreenMirroringActivity();
                } else {
                    if (PageMultiDexApplication.getFunctionCase("btn_screen_mirroring").equals("only_reward")) {
                        showRewardDialog("btn_screen_mirroring");
                    } else if (PageMultiDexApplication.getFunctionCase("btn_screen_mirroring").equals("use_function")) {
                        // Example with a trial number of 3: use counts 0, 1 and 2 open the screen
                        // and step the count up to 3. From then on every tap opens the
                        // subscription page, because the count is never reset here.
                        if (PageMultiDexApplication.getPreferences().getScreenMirroringUseCount() < PageMultiDexApplication.getTrialFunctionNumber("btn_screen_mirroring")) {
                            PageMultiDexApplication.getPreferences().setScreenMirroringUseCount(PageMultiDexApplication.getPreferences().getScreenMirroringUseCount() + 1);
                            startScreenMirroringActivity();
                        } else {
                            openSubscription("home_page", "btn_screen_mirroring");
                        }
                    } else {
                        // Example with a hybrid number of 2: taps one and two raise the count to 2
                        // and show the reward dialog; tap three resets it to 0 and opens the
                        // subscription page, and the cycle repeats. The count rises when the
                        // dialog is shown, whether or not an ad is watched.
                        if (PageMultiDexApplication.getPreferences().getScreenMirroringRewardCount() < PageMultiDexApplication.getHybridRewardNumber("btn_screen_mirroring")) {
                            PageMultiDexApplication.getPreferences().setScreenMirroringRewardCount(PageMultiDexApplication.getPreferences().getScreenMirroringRewardCount() + 1);
                            showRewardDialog("btn_screen_mirroring");
                        } else {
                            // Resetting before the paywall opens means the next tap starts a new
                            // round of reward prompts.
                            PageMultiDexApplication.getPreferences().setScreenMirroringRewardCount(0);
                            openSubscription("home_page", "btn_screen_mirroring");
                        }
                    }
                }

            }
        });
    }

    @OnClick
    public void btnVideoClicked() {
        //video
        binding.rippleVideo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logClick("home_page", "screen", "btn_video");
                startVideoActivity();
            }
        });
    }

    /**
     * Opens AudioActivity once permissions are held. If they are missing, it requests them with
     * code 102, which matches the annotation and keeps these results apart from the photo (100)
     * and video (101) requests.
     */
    @AfterPermissionGranted(102)
    private void startAudioActivity() {
        if (PermissionHelper.hasPermissions(requireContext(), PageMultiDexApplication.requiredPermissions)) {
            // An interstitial is tried only when shouldShowOpenAds is true and the
            // "home_page_select_audio_page" case is "yes". onAdFailed and onAdClosed both start
            // the activity, so the user reaches it whether or not an ad appears.
            if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("home_page_select_audio_page").equals("yes")) {
                // The page-view event is logged only while ads are enabled, but showInterstitial
                // is called either way.
                if (AdManager.getInstance().isAdEnabled()) {
                    AnalyticsTracker.logPageView("home_page", "select_audio_page ");
                }
                AdManager.getInstance().showInterstitial(new AdManager.AdShowListener() {
                    @Override
                    public void onAdFailed() {
                        startActivity(new Intent(getContext(), AudioActivity.class));
                    }

                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(getContext(), AudioActivity.class));
                    }
                }, requireActivity());
            } else {
                startActivity(new Intent(getContext(), AudioActivity.class));
            }
        } else {
            PermissionHelper.requestPermissions(this, getResources().getString(R.string.permission_require), 102, PageMultiDexApplication.requiredPermissions);
        }
    }

    /**
     * Same flow as startAudioActivity, with PhotoActivity, request code 100 and the
     * "home_page_select_photo_page" case.
     */
    @AfterPermissionGranted(100)
    private void startPhotoActivity() {
        if (PermissionHelper.hasPermissions(requireContext(), PageMultiDexApplication.requiredPermissions)) {
            if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("home_page_select_photo_page").equals("yes")) {
                if (AdManager.getInstance().isAdEnabled()) {
                    AnalyticsTracker.logPageView("home_page", "select_photo_page");
                }
                AdManager.getInstance().showInterstitial(new AdManager.AdShowListener() {
                    @Override
                    public void onAdFailed() {
                        startActivity(new Intent(getContext(), PhotoActivity.class));
                    }

                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(getContext(), PhotoActivity.class));
                    }
                }, requireActivity());
            } else {
                startActivity(new Intent(getContext(), PhotoActivity.class));
            }
        } else {
            PermissionHelper.requestPermissions(this, getResources().getString(R.string.permission_require), 100, PageMultiDexApplication.requiredPermissions);
        }
    }

    /**
     * Same flow as startAudioActivity, with VideoActivity, request code 101 and the
     * "home_page_select_video_page" case.
     */
    @AfterPermissionGranted(101)
    private void startVideoActivity() {
        if (PermissionHelper.hasPermissions(requireContext(), PageMultiDexApplication.requiredPermissions)) {
            if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("home_page_select_video_page").equals("yes")) {
                if (AdManager.getInstance().isAdEnabled()) {
                    AnalyticsTracker.logPageView("home_page", "select_video_page");
                }
                AdManager.getInstance().showInterstitial(new AdManager.AdShowListener() {
                    @Override
                    public void onAdFailed() {
                        startActivity(new Intent(getContext(), VideoActivity.class));
                    }

                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(getContext(), VideoActivity.class));
                    }
                }, requireActivity());
            } else {
                startActivity(new Intent(getContext(), VideoActivity.class));
            }
        } else {
            PermissionHelper.requestPermissions(this, getResources().getString(R.string.permission_require), 101, PageMultiDexApplication.requiredPermissions);
        }
    }

    /**
     * Used when a reward offer is accepted before a rewarded ad is ready: it starts a load, shows
     * a non-cancelable progress dialog and polls for the ad.
     */
    public final void showRewardedAd(final String buttonId) {
        showLoadingDialog(getString(R.string.loading_ads_please_wait));
        AdManager.getInstance().loadRewarded(getContext());
        // 20000 ms in total with a 1000 ms tick gives about twenty checks of isRewardedLoaded.
        // Each call replaces the field, so onDestroy cancels only the newest timer.
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick that finds an ad loaded hides the dialog, shows the ad and
                // cancels this timer. The ad is therefore shown once, and onFinish does not run.
                if (AdManager.getInstance().isRewardedLoaded()) {
                    AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_impression", "home_page", "screen", buttonId);
                    // hide loading dialog
                    dismissLoadingDialog();
                    AdManager.getInstance().showRewarded(requireActivity(), new AdManager.AdRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewards) {
                            AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_complete", "home_page", "screen", buttonId);
                            // Maps the button ID back to the feature it unlocks; an ID with no
                            // case of its own opens image search.
                            switch (buttonId) {
                                case "btn_worldcup_connect":
                                    //open worldcup
                                    Intent intent = new Intent(getContext(), WebsiteActivity.class);
                                    intent.putExtra(WebsiteActivity.class.getCanonicalName(), PageMultiDexApplication.worldCupUrl);
                                    startActivity(intent);
                                case "btn_screen_mirroring":
                                    //open screen mirroring page
                                    startScreenMirroringActivity();
                                    break;
                                case "btn_google_drive":
                                    //open google drive
                                    startGoogleDriveActivity();
                                    break;
                                case "btn_dropbox":
                                    //open dropbox
                                    startDropBoxActivity();
                                    break;
                                default:
                                    //open search image
                                    startImageSearchActivity();
                                    break;
                            }
                        }

                        @Override
                        public void onAdFailedToShow() {
                        }

                        @Override
                        public void onAdImpression() {
                        }
                    });
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Reached only if no ad loaded within 20 seconds: the dialog closes and nothing
                // else happens, so the feature stays closed.
                dismissLoadingDialog();
            }
        }.start();
    }

    /**
     * The dialog is created on first use only and its message is set at that point, so later calls
     * with different text still show the first message.
     */
    public final void showLoadingDialog(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(text);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Logs a prompt event, then shows the offer dialog that matches buttonId. Any ID other than
     * the three listed gets the image-search dialog, which is built with "btn_search_image"
     * whatever buttonId was passed.
     */
    public final void showRewardDialog(String buttonId) {
        AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_prompt", "home_page", "screen", buttonId);
        switch (buttonId) {
            case "btn_screen_mirroring":
                RewardScreenMirroringDialog rewardScreenMirroringDialog = new RewardScreenMirroringDialog(getContext(), "btn_screen_mirroring", "home_page", new RewardScreenMirroringDialog.RewardActionListener() {
                    @Override
                    public void onRewarded() {
                        //show reward ads
                        if (AdManager.getInstance().isRewardedLoaded()) {
                            // When the user accepts and an ad is already loaded, it is shown
                            // directly; otherwise showRewardedAd loads one and polls. The feature
                            // opens only from onUserEarnedReward, so closing the ad early grants
                            // nothing.
                            AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_impression", "home_page", "screen", buttonId);
                            AdManager.getInstance().showRewarded(requireActivity(), new AdManager.AdRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewards) {
                                    AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_complete", "home_page", "screen", buttonId);
                                    AnalyticsTracker.logRewardGranted(buttonId, "home_page", "reward_screen_mirroring");
                                    //open screen mirroring page
                                    startScreenMirroringActivity();
                                }

                                @Override
                                public void onAdFailedToShow() {
                                }

                                @Override
                                public void onAdImpression() {
                                    AnalyticsTracker.logRewardShown(buttonId, "home_page", "reward_screen_mirroring");

                                }
                            });
                        } else {
                            showRewardedAd(buttonId);
                        }
                    }

                    // Declining closes the offer with no further action; any count the caller
                    // already raised stays raised.
                    @Override
                    public void onDeclined() {

                    }
                });
                rewardScreenMirroringDialog.show();
                break;
            // Google Drive offer; same accept flow as screen mirroring, with reward events tagged
            // "reward_cloud_storage".
            case "btn_google_drive":
                RewardCloudStorageDialog rewardGoogleDriveDialog = new RewardCloudStorageDialog(getContext(), "home_page", "btn_google_drive", new RewardCloudStorageDialog.RewardActionListener() {
                    @Override
                    public void onRewarded() {
                        //show reward ads
                        if (AdManager.getInstance().isRewardedLoaded()) {
                            AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_impression", "home_page", "screen", buttonId);
                            AdManager.getInstance().showRewarded(requireActivity(), new AdManager.AdRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewards) {
                                    AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_complete", "home_page", "screen", buttonId);
                                    AnalyticsTracker.logRewardGranted(buttonId, "home_page", "reward_cloud_storage");
                                    //open Google drive page
                                    startGoogleDriveActivity();
                                }

                                @Override
                                public void onAdFailedToShow() {
                                }

                                @Override
                                public void onAdImpression() {
                                    AnalyticsTracker.logRewardShown(buttonId, "home_page", "reward_cloud_storage");
                                }
                            });
                        } else {
                            showRewardedAd(buttonId);
                        }
                    }

                    @Override
                    public void onDeclined() {

                    }
                });
                rewardGoogleDriveDialog.show();
                break;
            // Dropbox offer; identical to the Google Drive case except for the button ID and the
            // activity it opens.
            case "btn_dropbox":
                RewardCloudStorageDialog rewardDropBoxDialog = new RewardCloudStorageDialog(getContext(), "home_page", "btn_dropbox", new RewardCloudStorageDialog.RewardActionListener() {
                    @Override
                    public void onRewarded() {
                        //show reward ads
                        if (AdManager.getInstance().isRewardedLoaded()) {
                            AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_impression", "home_page", "screen", buttonId);
                            AdManager.getInstance().showRewarded(requireActivity(), new AdManager.AdRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewards) {
                                    AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_complete", "home_page", "screen", buttonId);
                                    AnalyticsTracker.logRewardGranted(buttonId, "home_page", "reward_cloud_storage");
                                    //open Dropbox page
                                    startDropBoxActivity();
                                }

                                @Override
                                public void onAdFailedToShow() {
                                }

                                @Override
                                public void onAdImpression() {
                                    AnalyticsTracker.logRewardShown(buttonId, "home_page", "reward_cloud_storage");
                                }
                            });
                        } else {
                            showRewardedAd(buttonId);
                        }
                    }

                    @Override
                    public void onDeclined() {

                    }
                });
                rewardDropBoxDialog.show();
                break;
            // Fallback for every other ID; a granted reward opens image search.
            default:
                RewardImageSearchDialog rewardImageSearchDialog = new RewardImageSearchDialog(getContext(), "home_page", "btn_search_image", new RewardImageSearchDialog.RewardActionListener() {
                    @Override
                    public void onRewarded() {
                        //show reward ads
                        if (AdManager.getInstance().isRewardedLoaded()) {
                            AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_impression", "home_page", "screen", buttonId);
                            AdManager.getInstance().showRewarded(requireActivity(), new AdManager.AdRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewards) {
                                    AnalyticsTracker.logRewardedAdEvent("big_rewarded_ad_complete", "home_page", "screen", buttonId);
                                    AnalyticsTracker.logRewardGranted(buttonId, "home_page", "reward_search_image");
                                    //open image search page
                                    startImageSearchActivity();
                                }

                                @Override
                                public void onAdFailedToShow() {
                                }

                                @Override
                                public void onAdImpression() {
                                    AnalyticsTracker.logRewardShown(buttonId, "home_page", "reward_search_image");
                                }
                            });
                        } else {
                            showRewardedAd(buttonId);
                        }
                    }

                    @Override
                    public void onDeclined() {

                    }
                });
                rewardImageSearchDialog.show();
                break;
        }
    }

    /**
     * Records clickPage in subscriptionSource before launching, then routes by the page configured
     * for the button. "subscription_splash" picks a splash screen by style,
     * "subscription_notification" opens the yearly notification screen, and anything else chooses
     * between the two offer styles.
     */
    public void openSubscription(String clickPage, String clickButtonId) {
        AnalyticsTracker.logSubscription(clickPage, clickButtonId);
        PageMultiDexApplication.subscriptionSource = clickPage;
        switch (PageMultiDexApplication.getSubscriptionPage(clickButtonId)) {
            case "subscription_splash":
                // Example: style "xmas" opens SubSplashXmasActivity, while an unrecognised style
                // falls through to the free-trial splash.
                switch (PageMultiDexApplication.getSubscriptionStyle(clickButtonId)) {
                    case "weekly":
                        Intent weeklyIntent = new Intent(getContext(), SubSplashWeeklyActivity.class);
                        startActivity(weeklyIntent);
                        break;
                    case "xmas":
                        Intent xmasIntent = new Intent(getContext(), SubSplashXmasActivity.class);
                        startActivity(xmasIntent);
                        break;
                    case "halloween":
                        Intent halloweenIntent = new Intent(getContext(), SubSplashHalloweenActivity.class);
                        startActivity(halloweenIntent);
                        break;
                    case "new_year":
                        Intent newYearIntent = new Intent(getContext(), SubSplashNewYearActivity.class);
                        startActivity(newYearIntent);
                        break;
                    case "life_time":
                        Intent lifetimeIntent = new Intent(getContext(), SubSplashLifetimeActivity.class);
                        startActivity(lifetimeIntent);
                        break;
                    default:
                        Intent freeTrialIntent = new Intent(getContext(), SubSplashFreeTrialActivity.class);
                        startActivity(freeTrialIntent);
                        break;
                }
                break;
            case "subscription_notification":
                Intent notificationIntent = new Intent(getContext(), SubNotificationYearlyActivity.class);
                startActivity(notificationIntent);
                break;
            default:
                // "style_1" opens the first offer layout; every other style, including the splash
                // style names, opens the second.
                if (PageMultiDexApplication.getSubscriptionStyle(clickButtonId).equals("style_1")) {
                    Intent style1Intent = new Intent(getContext(), SubOfferStyle1Activity.class);
                    startActivity(style1Intent);
                } else {
                    Intent style2Intent = new Intent(getContext(), SubOfferStyle2Activity.class);
                    startActivity(style2Intent);
                }
                break;
        }
    }

    /**
     * Plain launcher with no gating, like the three below it; callers do any premium, trial or
     * reward checks before calling.
     */
    public final void startGoogleDriveActivity() {
        Intent intent = new Intent(getContext(), GoogleDriveActivity.class);
        startActivity(intent);
    }

    public final void startImageSearchActivity() {
        Intent intent = new Intent(getContext(), ImageSearchActivity.class);
        startActivity(intent);
    }

    public final void startDropBoxActivity() {
        Intent intent = new Intent(getContext(), DropBoxActivity.class);
        startActivity(intent);
    }

    public final void startScreenMirroringActivity() {
        Intent intent = new Intent(getContext(), ScreenMirroringActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the intent first, so both ad callbacks and the no-ad branch open the same URL. The
     * URL is passed under WebsiteActivity's canonical class name as the extra key.
     */
    public final void openWebsiteWithAd(String url) {
        Intent intent = new Intent(getContext(), WebsiteActivity.class);
        intent.putExtra(WebsiteActivity.class.getCanonicalName(), url);
        // The interstitial is gated by the "home_page_browser_page" case; both ad outcomes
        // continue to the site.
        if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("home_page_browser_page").equals("yes")) {
            if (AdManager.getInstance().isAdEnabled()) {
                AnalyticsTracker.logPageView("home_page", "browser_page");
            }
            AdManager.getInstance().showInterstitial(new AdManager.AdShowListener() {
                @Override
                public void onAdFailed() {
                    startActivity(intent);
                }

                @Override
                public void onAdClosed() {
                    startActivity(intent);
                }
            }, requireActivity());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Opens the site with no ad and no configuration checks.
     */
    public final void openWebsite(String url) {
        Intent intent = new Intent(getContext(), WebsiteActivity.class);
        intent.putExtra(WebsiteActivity.class.getCanonicalName(), url);
        startActivity(intent);
    }

    /**
     * Reachable only when showBrowserButton is set, since setupViews hides the button otherwise.
     */
    private void openOwnWebsite(View view) {
        openWebsiteWithAd("https://website.example/");
    }

    /**
     * SoundCloud and YouTube go through openWebsiteWithAd; the other site buttons below use
     * openWebsite and never show an interstitial.
     */
    private void onSoundCloudClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_sound_cloud");
        openWebsiteWithAd("https://m.soundcloud.com/");
    }

    private void onTwitterClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_twitch");
        openWebsite("https://twitter.com");
    }

    private void onVimeoClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_vimeo");
        openWebsite("https://vimeo.com");
    }

    private void onTikTokClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_tiktok");
        openWebsite("https://www.tiktok.com/");
    }

    private void onNimoClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_nimotv");
        openWebsite("https://www.nimo.tv/");
    }

    private void onVimeoLivestreamClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_vimeo_livestream");
        openWebsite("https://livestream.com/");
    }

    private void onEspnClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_espn");
        openWebsite("https://www.espn.com");
    }

    private void onYoutubeGamingClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_youtube_gaming");
        openWebsite("https://m.youtube.com/GAMING");
    }

    private void onYoutubeClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_youtube");
        openWebsiteWithAd("https://m.youtube.com/");
    }

    /**
     * Logs the click under two event names and only shows a maintenance toast; no reward dialog or
     * search screen is opened from here.
     */
    private void onSearchImageClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_search_image");
        AnalyticsTracker.logClick("home_page", "screen", "btn_image_search");
        Toast.makeText(requireActivity(), "This feature is under maintenance.", Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike openWebsiteWithAd, this checks only shouldShowOpenAds and no page case.
     * OpenWebsiteAdListener opens worldCupUrl whether the ad fails or closes.
     */
    private void onWorldCupClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_worldcup_connect");
        if (PageMultiDexApplication.shouldShowOpenAds()) {
            if (AdManager.getInstance().isAdEnabled()) {
                AnalyticsTracker.logPageView("home_page", "browser_page");
            }
            AdManager.getInstance().showInterstitial(new OpenWebsiteAdListener(this), requireActivity());
        } else {
            openWebsite(PageMultiDexApplication.worldCupUrl);
        }
    }

    /**
     * Same three-mode gate as screen mirroring, using the Google Drive counters. "use_function"
     * counts free opens up to getTrialFunctionNumber; the hybrid branch cycles reward dialogs and
     * the paywall, and resets its count to 0 when the paywall opens.
     */
    private void onGoogleDriveClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_google_drive");
        if (PageMultiDexApplication.isPremium()) {
            startGoogleDriveActivity();
        } else {
            if (PageMultiDexApplication.getFunctionCase("btn_google_drive").equals("only_reward")) {
                showRewardDialog("btn_google_drive");
            } else if (PageMultiDexApplication.getFunctionCase("btn_google_drive").equals("use_function")) {
                if (PageMultiDexApplication.getPreferences().getGoogleDriveUseCount() < PageMultiDexApplication.getTrialFunctionNumber("btn_google_drive")) {
                    PageMultiDexApplication.getPreferences().setGoogleDriveUseCount(PageMultiDexApplication.getPreferences().getGoogleDriveUseCount() + 1);
                    startGoogleDriveActivity();
                } else {
                    openSubscription("home_page", "btn_google_drive");
                }
            } else {
                if (PageMultiDexApplication.getPreferences().getGoogleDriveRewardCount() < PageMultiDexApplication.getHybridRewardNumber("btn_google_drive")) {
                    PageMultiDexApplication.getPreferences().setGoogleDriveRewardCount(PageMultiDexApplication.getPreferences().getGoogleDriveRewardCount() + 1);
                    showRewardDialog("btn_google_drive");
                } else {
                    PageMultiDexApplication.getPreferences().setGoogleDriveRewardCount(0);
                    openSubscription("home_page", "btn_google_drive");
                }
            }
        }
    }

    /**
     * Same gate with the Dropbox counters; the click is logged under both "btn_dropbox" and
     * "btn_drop_box".
     */
    private void onDropboxClicked(View view) {
        AnalyticsTracker.logClick("home_page", "screen", "btn_dropbox");
        AnalyticsTracker.logClick("home_page", "screen", "btn_drop_box");
        if (PageMultiDexApplication.isPremium()) {
            startDropBoxActivity();
        } else {
            if (PageMultiDexApplication.getFunctionCase("btn_dropbox").equals("only_reward")) {
                showRewardDialog("btn_dropbox");
            } else if (PageMultiDexApplication.getFunctionCase("btn_dropbox").equals("use_function")) {
                if (PageMultiDexApplication.getPreferences().getDropboxUseCount() < PageMultiDexApplication.getTrialFunctionNumber("btn_dropbox")) {
                    PageMultiDexApplication.getPreferences().setDropboxUseCount(PageMultiDexApplication.getPreferences().getDropboxUseCount() + 1);
                    startDropBoxActivity();
                } else {
                    openSubscription("home_page", "btn_dropbox");
                }
            } else {
                if (PageMultiDexApplication.getPreferences().getDropboxRewardCount() < PageMultiDexApplication.getHybridRewardNumber("btn_dropbox")) {
                    PageMultiDexApplication.getPreferences().setDropboxRewardCount(PageMultiDexApplication.getPreferences().getDropboxRewardCount() + 1);
                    showRewardDialog("btn_dropbox");
                } else {
                    PageMultiDexApplication.getPreferences().setDropboxRewardCount(0);
                    openSubscription("home_page", "btn_dropbox");
                }
            }
        }
    }

    /**
     * Called last in onCreateView. The list may still be empty at that point, in which case taps
     * are ignored until it loads.
     */
    public final void setupFirstVideoClick() {
        binding.layoutFirstVideo.setOnClickListener(this::onPlayFirstVideo);
    }

    /**
     * Wires the plain, non-ripple buttons; each lambda only forwards the view to its handler.
     */
    public final void setClickListeners() {
        binding.btnSearchImage.setOnClickListener(view -> onSearchImageClicked(view));
        binding.btnGoogleDrive.setOnClickListener(view -> onGoogleDriveClicked(view));
        binding.btnYoutube.setOnClickListener(view -> onYoutubeClicked(view));
        binding.btnDropbox.setOnClickListener(view -> onDropboxClicked(view));
        binding.btnWebsite.setOnClickListener(view -> openOwnWebsite(view));
        binding.btnSoundCloud.setOnClickListener(view -> onSoundCloudClicked(view));
        binding.btnTwitch.setOnClickListener(view -> onTwitterClicked(view));
        binding.btnVimeo.setOnClickListener(view -> onVimeoClicked(view));
        binding.btnTiktok.setOnClickListener(view -> onTikTokClicked(view));
        binding.btnNimoTv.setOnClickListener(view -> onNimoClicked(view));
        binding.btnEspn.setOnClickListener(view -> onEspnClicked(view));
        binding.btnYoutubeGaming.setOnClickListener(view -> onYoutubeGamingClicked(view));
        binding.btnLivestream.setOnClickListener(view -> onVimeoLivestreamClicked(view));
        binding.btnWorldCup.setOnClickListener(view -> onWorldCupClicked(view));
    }

    /**
     * Fetches from the network when getFileList() is empty; otherwise it builds the shown list
     * from trendingVideoCache without a request. Example: a cache of 25 shows entries 0 to 9, and
     * a cache of 7 shows all seven. The adapter must already exist, as setupViews ensures.
     */
    public final void updateTrendingVideos() {
        if (PageMultiDexApplication.getFileList().size() == 0) {
            loadTrendingVideos();
        } else {
            trendingVideos = new ArrayList<>();
            if (PageMultiDexApplication.trendingVideoCache.size() > 10) {
                trendingVideos.addAll(PageMultiDexApplication.trendingVideoCache.subList(0, 10));
            } else {
                trendingVideos.addAll(PageMultiDexApplication.trendingVideoCache);
            }
            adapter.setData(trendingVideos);
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both the ad-ready
     * tick and onFinish can call it.
     */
    public final void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A public no-argument constructor is needed because the framework recreates fragments
     * reflectively, for example after a configuration change.
     */
    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Requests PageMultiDexApplication.requiredPermissions and, once they are granted, opens the
     * full-screen player with the video's URL and list position as extras. When the device is
     * offline or permission is denied, nothing happens and no message is shown.
     */
    public final void playVideo(TrendingVideo video, int position) {
        PermissionRequest.create()
                .withListener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        if (NetworkUtils.isOnline(requireContext())) {
                            Intent intent = new Intent(requireContext(), VideoFullScreenActivity.class);
                            intent.putExtra("VIDEO_POSITION", position);
                            intent.putExtra("VIDEO_URL", video.getUrlVideo());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                })
                .withRationale("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .withPermissions(PageMultiDexApplication.requiredPermissions)
                .request();
    }

    /**
     * Applies the premium state and app-level flags to the layout, then creates the adapter. Item
     * taps on the adapter play a video, and its "see more" entry switches the host to tab 1.
     */
    public final void setupViews() {
        // Ẩn view
        if (PageMultiDexApplication.isPremium()) {
            binding.layoutPremiumOffer.setVisibility(View.GONE);
            binding.premiumBadgeTop.setVisibility(View.GONE);
            binding.premiumBadgeCenter.setVisibility(View.GONE);
            binding.premiumBadgeBottom.setVisibility(View.GONE);
        } else {
            binding.layoutPremiumOffer.setVisibility(View.VISIBLE);
            binding.premiumBadgeTop.setVisibility(View.VISIBLE);
            binding.premiumBadgeCenter.setVisibility(View.VISIBLE);
            binding.premiumBadgeBottom.setVisibility(View.VISIBLE);
        }

        if (PageMultiDexApplication.showBrowserButton) {
            binding.btnWebsite.setVisibility(View.VISIBLE);
        } else {
            binding.btnWebsite.setVisibility(View.GONE);
        }

        // Both hidden sections stay hidden whatever the flags are.
        binding.hiddenSectionHeader.setVisibility(View.GONE);
        binding.hiddenSectionBody.setVisibility(View.GONE);
        binding.btnWorldCup.setText(PageMultiDexApplication.homeTitleText);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) requireActivity();
        adapter = new TrendingVideoHomeAdapter(requireActivity(), new TrendingVideoHomeAdapter.OnClickTrendingVideo() {
            @Override
            public void clickTrendingVideo(TrendingVideo trendingVideo, int position) {
                playVideo(trendingVideo, position);
            }

            @Override
            public void onClickSeeMore() {
                if (mainActivity != null) {
                    mainActivity.selectTab(1);
                }
            }
        });
        binding.recyclerTrendingVideo.setAdapter(adapter);
    }


    /**
     * Order matters: the binding is assigned first because every later step reads it, and
     * setupViews creates the adapter before updateTrendingVideos fills it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        ButterKnife.bind(this, binding.getRoot());
        if (connectivityReceiver != null) {
            // Registered on the context here and removed in onDestroy, where the field is then set
            // to null so the receiver is unregistered at most once.
            requireContext().registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        // The banner loads only when open ads are allowed, the device is online and the user is
        // not premium; otherwise its container is hidden so it takes no space.
        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isOnline(requireActivity()) && !PageMultiDexApplication.isPremium()) {
            binding.layoutBannerAd.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadBanner(requireActivity(), binding.layoutBannerAd, PageMultiDexApplication.bannerAdUnitId);
        } else {
            binding.layoutBannerAd.setVisibility(View.GONE);
        }
        setupViews();
        setClickListeners();
        // The trending section follows videoTrendingEnabled; onMessageEvent applies the same check
        // again later.
        if (PageMultiDexApplication.videoTrendingEnabled) {
            binding.layoutTrendingVideo.setVisibility(View.VISIBLE);
            updateTrendingVideos();
        } else {
            binding.layoutTrendingVideo.setVisibility(View.GONE);
        }
        setupFirstVideoClick();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration errors are printed and ignored; nulling the field afterwards prevents a
        // second attempt.
        if (connectivityReceiver != null) {
            try {
                requireContext().unregisterReceiver(connectivityReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            connectivityReceiver = null;
        }
        // Disposing stops pending video requests from calling into the adapter, and cancelling the
        // timer stops a late rewarded ad from being shown.
        if (disposables != null) {
            disposables.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(logTag, "onDetach: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws if the same subscriber registers twice. onStop
        // unregisters, so events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.d(logTag, "onStart: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Log.d(logTag, "onStop: ");
    }

    /**
     * Delivered on the main thread while the fragment is started. Any MessageEvent re-reads
     * videoTrendingEnabled and refreshes the trending list, fetching from the network if
     * getFileList() is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.d(logTag, "onMessageEvent: ");
        if (PageMultiDexApplication.videoTrendingEnabled) {
            binding.layoutTrendingVideo.setVisibility(View.VISIBLE);
            updateTrendingVideos();
        } else {
            binding.layoutTrendingVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to PermissionHelper, which reports back through
        // onPermissionsGranted or onPermissionsDenied on this fragment.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * On any denial the user is told that permissions are required, and the host handles a back
     * press, leaving this screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getContext(), getResources().getString(R.string.permission_require), Toast.LENGTH_LONG).show();
        requireActivity().onBackPressed();
    }
}

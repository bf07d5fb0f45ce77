/*
 * Builds the home screen: it inflates the layout, shows a native ad unless the user is a VIP
 * member, wires each feature button to its screen, and fills a trending-video strip with up to ten
 * items taken from a list cached on App. Most feature buttons pass through a gate: VIP users go
 * straight in, and others may see an interstitial ad, use up free uses counted in preferences,
 * watch a rewarded ad through showRewardFunctionDialog, or reach a billing screen named by remote
 * config. Trending videos are fetched through an Rx chain only when the cache is empty, and that
 * work is disposed in onDestroy. Between onStart and onStop the fragment is registered with
 * EventBus, so a ReloadTrendingVideo event can rebuild the strip.
 */
package com.calbedor.tvcast.screenmirroring.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.admob.RewardedAdManager;
import com.calbedor.tvcast.screenmirroring.apiVideo.ApiVideoService;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideo;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideoApi;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideoHomeAdapter;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentHomeBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.ReloadTrendingVideo;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.audio.AudioActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.calbedor.tvcast.screenmirroring.ui.dropbox.DropBoxActivity;
import com.calbedor.tvcast.screenmirroring.ui.googledrive.GoogleDriveActivity;
import com.calbedor.tvcast.screenmirroring.ui.photo.PhotoActivity;
import com.calbedor.tvcast.screenmirroring.ui.screenmiror.ScreenMirroringActivity;
import com.calbedor.tvcast.screenmirroring.ui.video.VideoActivity;
import com.calbedor.tvcast.screenmirroring.ui.view.VideoFullScreenActivity;
import com.calbedor.tvcast.screenmirroring.ui.website.WebsiteActivity;
import com.calbedor.tvcast.screenmirroring.ui.whiteboard.WhiteBoardActivity;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends Fragment {
    String TAG ="11"+HomeFragment.class.getSimpleName();
    FragmentHomeBinding binding;
    TrendingVideoHomeAdapter trendingVideoHomeAdapter;
    /**
     * Raw list holding TrendingVideo items: a copy of at most the first ten cached videos. It
     * stays null until initTrendingVideo or a finished fetch fills it, which is why callers go
     * through getSubListTrending.
     */
    List subListTrending;
    /**
     * Created lazily in getTrendingVideo so repeated fetches share one container, and disposed in
     * onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set in initView from the host activity and used only by the adapter's see-more callback.
     */
    private MainActivity mainActivity;
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // VIP users get the ad container hidden. Otherwise a separate native ad layout is inflated
        // and handed, with the container, to NativeAdManager, which loads the ad for the unit id
        // read from remote config.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            NativeAdmobAdBinding nativeAdmobAdBinding = NativeAdmobAdBinding.inflate(inflater, container, false);
            NativeAdManager.getInstance().loadAndShowAd(requireContext(), RemoteConfig.getString("native_ad_home_unit_id"), nativeAdmobAdBinding.getRoot(), binding.adViewContainer);

        }
        // initView must run before initTrendingVideo, because it creates trendingVideoHomeAdapter,
        // which both branches of initTrendingVideo feed through setData.
        initView();
        clickButton();
        if (App.BIG_VIDEO_TRENDING_FUNCTION) {
            binding.layoutTrendingVideo.setVisibility(View.VISIBLE);
            initTrendingVideo();
        } else {
            binding.layoutTrendingVideo.setVisibility(View.GONE);
        }
        setClick();
        return binding.getRoot();
    }

    private void initTrendingVideo() {
        // A fetch happens only when App's shared cache is empty; otherwise the cache is re-sliced.
        // With 25 cached videos, subList(0, 10) is copied into a new list; with 7, all 7 are
        // copied. Copying means the adapter does not hold a view into App's list.
        if (App.getAllTrendingVideoList().size() == 0) {
            getTrendingVideo();
        } else {
            subListTrending = new ArrayList();
            if (App.getAllTrendingVideoList().size() > 10) {
                subListTrending.addAll(App.getAllTrendingVideoList().subList(0, 10));
            } else {
                subListTrending.addAll(App.getAllTrendingVideoList());
            }
            trendingVideoHomeAdapter.setData(subListTrending);
        }
    }

    private void setClick() {
        // "See more" opens the first trending video at position 0. It does nothing while no videos
        // are loaded, because getSubListTrending returns an empty list instead of null.
        binding.btnSeeMore.setOnClickListener(v -> {
            if (getSubListTrending().size() == 0) {
                return;
            }
            checkPermission((TrendingVideo) subListTrending.get(0), 0);
        });
    }

    /**
     * Never returns null. Before data arrives it returns a fresh empty list, which is not stored
     * in the field.
     */
    public List getSubListTrending() {
        if (subListTrending == null) {
            return new ArrayList();
        }
        return subListTrending;
    }

    private void getTrendingVideo() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // subscribeOn runs the request on the io scheduler, and observeOn delivers the results on
        // the main thread, so the consumer can safely touch the adapter.
        Disposable disposable = ApiVideoService.categoryVideoApiService.CONTENT_CATEGORY_VIDEO_OBSERVABLE()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<TrendingVideoApi>() {
                    public boolean test(TrendingVideoApi trendingVideoApi) {
                        // Responses whose result is not "Success" are dropped. The subscriber then
                        // receives nothing and no error, so the strip keeps whatever it showed
                        // before.
                        return trendingVideoApi.getResult().equals("Success");
                    }
                })
                .map(new Function<TrendingVideoApi, List<TrendingVideo>>() {
                    public List<TrendingVideo> apply(TrendingVideoApi trendingVideoApi) {
                        return trendingVideoApi.getTrendingVideoList();
                    }
                }).subscribe(new Consumer<List<TrendingVideo>>() {
                    public void accept(List<TrendingVideo> list) {
                        // Replaces App's shared cache with a copy of the fetched list, so later
                        // initTrendingVideo calls, for example from a reload event, reuse it
                        // without fetching again.
                        App.allTrendingVideoList = new ArrayList<>(list);

                        subListTrending = new ArrayList();
                        if (App.getAllTrendingVideoList().size() > 10) {
                            subListTrending.addAll(App.getAllTrendingVideoList().subList(0, 10));
                        } else {
                            subListTrending.addAll(App.getAllTrendingVideoList());
                        }
                        trendingVideoHomeAdapter.setData(subListTrending);

                    }
                }, new Consumer<Throwable>() {
                    // Failures are only logged. The cache stays empty, so the next
                    // initTrendingVideo call will try to fetch again.
                    public void accept(Throwable th) {
                        Log.e(TAG, "getTrendingVideo: " + th.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a fetch that is still running, so its consumer cannot reach the
        // adapter after the fragment is destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
    private void clickButton() {

        // Logs two events and then only shows a toast. The Google Drive button below shows the
        // same toast without logging anything.
        binding.btnImageSearch.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_search_image");
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_image_search");

            Toast.makeText(requireActivity(), "This feature is under maintenance.", Toast.LENGTH_LONG).show();
        });
        binding.btnGoogleDrive.setOnClickListener(v -> {
            Toast.makeText(requireActivity(), "This feature is under maintenance.", Toast.LENGTH_LONG).show();
        });
        binding.btnYoutube.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_youtube");
            startWebsiteActivity("https://m.youtube.com/");
        });

        binding.btnDropBox.setOnClickListener(v -> {
            // Gate settings read from remote config under "button_dropbox". Example with free_uses
            // 3 and rewarded_ad_views 2: the first three taps raise the free counter from 0 to 3
            // and open DropBox; later taps offer a rewarded ad; once two rewards are earned, taps
            // go to the billing screen. In only-interstitial mode this button opens DropBox
            // directly, without showing an ad.
            boolean isOnlyInterstitialAd = RemoteConfig.getBoolean("button_dropbox", "is_only_interstitial_ad");
            int freeUses = (int) RemoteConfig.getLong("button_dropbox", "free_uses");
            int rewardedAdViews = (int) RemoteConfig.getLong("button_dropbox", "rewarded_ad_views");
            String billingScreen = RemoteConfig.getString("button_dropbox", "billing_screen");

            if (App.getPrefManager().isVipMember()) {
                startDropBoxActivity();
            } else {
                if (isOnlyInterstitialAd) {
                    startDropBoxActivity();
                } else {
                    if (freeUses > App.getPrefManager().getCountFreeDropBox()) {
                        App.getPrefManager().setCountFreeDropBox(App.getPrefManager().getCountFreeDropBox() + 1);
                        startDropBoxActivity();
                    } else {
                        if (rewardedAdViews > App.getPrefManager().getCountRewardDropBox()) {
                            // The reward counter rises only when the user actually earns the
                            // reward in showRewardFunctionDialog, so closing the ad early leaves
                            // the count unchanged and the next tap offers the ad again.
                            showRewardFunctionDialog("button_dropbox");
                        } else {
                            startBillingFunctionActivity(billingScreen);
                        }
                    }
                }
            }
        });
        binding.btnPlayGame.setOnClickListener(v -> {
            startWebsiteActivity("https://games.example/");
        });
        binding.btnSoundCloud.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_sound_cloud");
            startWebsiteActivity("https://m.soundcloud.com/");
        });

        // The buttons from here to the World Cup button use startWebsiteActivityWithoutAd, so even
        // non-VIP users get no interstitial. The YouTube and SoundCloud buttons above do show one.
        binding.btnTwitch.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_twitch");
            startWebsiteActivityWithoutAd("https://twitter.com");
        });
        binding.btnVimeo.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_vimeo");
            startWebsiteActivityWithoutAd("https://vimeo.com");
        });
        binding.btnTiktok.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_tiktok");
            startWebsiteActivityWithoutAd("https://www.tiktok.com/");
        });
        binding.btnNimoTV.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_nimotv");
            startWebsiteActivityWithoutAd("https://www.nimo.tv/");
        });
        binding.btnESPN.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_espn");
            startWebsiteActivityWithoutAd("https://www.espn.com");
        });

        binding.btnYoutubeGaming.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_youtube_gaming");
            startWebsiteActivityWithoutAd("https://m.youtube.com/GAMING");
        });
        binding.btnVimeoLivestream.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_vimeo_livestream");
            startWebsiteActivityWithoutAd("https://livestream.com/");
        });
        // The label of this button comes from App.BIG_REST_BUTTON_TEXT, set in initView. Non-VIP
        // users see an interstitial first, and the same URL opens once the ad manager signals the
        // next screen.
        binding.btnWorldCupConnect.setOnClickListener(v -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_worldcup_connect");
            if (App.getPrefManager().isVipMember()) {
                startWebsiteActivityWithoutAd(App.BIG_WORLD_CUP_URL);
            } else {
                InterstitialAdManager.getInstance().showAd(requireActivity(), new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        startWebsiteActivityWithoutAd(App.BIG_WORLD_CUP_URL);
                    }
                });
            }

        });

        // RippleView calls onComplete only after its ripple animation ends, so navigation from
        // these buttons waits for the animation.
        binding.btnScreenMirroring.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Same gate as the DropBox button, keyed by "button_screen_mirroring", with its
                // own free and reward counters. Here the only-interstitial mode shows an ad before
                // opening the screen.
                boolean isOnlyInterstitialAd = RemoteConfig.getBoolean("button_screen_mirroring", "is_only_interstitial_ad");
                int freeUses = (int) RemoteConfig.getLong("button_screen_mirroring", "free_uses");
                int rewardedAdViews = (int) RemoteConfig.getLong("button_screen_mirroring", "rewarded_ad_views");
                String billingScreen = RemoteConfig.getString("button_screen_mirroring", "billing_screen");

                if (App.getPrefManager().isVipMember()) {
                    startScreenMirroringActivity();
                } else {
                    if (isOnlyInterstitialAd) {
                        InterstitialAdManager.getInstance().showAd(getActivity(), new InterstitialAdManager.FullScreenContentListener() {
                            @Override
                            public void onNavigateToNextScreen() {
                                startScreenMirroringActivity();
                            }
                        });
                    } else {
                        if (freeUses > App.getPrefManager().getCountFreeScreenMirroring()) {
                            App.getPrefManager().setCountFreeScreenMirroring(App.getPrefManager().getCountFreeScreenMirroring() + 1);
                            startScreenMirroringActivity();
                        } else {
                            if (rewardedAdViews > App.getPrefManager().getCountRewardScreenMirroring()) {
                                showRewardFunctionDialog("button_screen_mirroring");
                            } else {
                                startBillingFunctionActivity(billingScreen);
                            }
                        }
                    }
                }
            }
        });

        binding.btnPhoto.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_photo");
                startPhotoActivity();
            }
        });


        binding.btnVideo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_video");
                startVideoActivity();
            }
        });

        binding.btnAudio.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_audio");
                startAudioActivity();
            }
        });
        // Same gate keyed by "button_white_board". In only-interstitial mode the whiteboard opens
        // after an interstitial, and the rewarded-ad step uses the "button_white_board" branch of
        // showRewardFunctionDialog.
        binding.whiteBoardButton.setOnClickListener(v -> {

            boolean isOnlyInterstitialAd = RemoteConfig.getBoolean("button_white_board", "is_only_interstitial_ad");
            int freeUses = (int) RemoteConfig.getLong("button_white_board", "free_uses");
            int rewardedAdViews = (int) RemoteConfig.getLong("button_white_board", "rewarded_ad_views");
            String billingScreen = RemoteConfig.getString("button_white_board", "billing_screen");

            if (App.getPrefManager().isVipMember()) {
                startWhiteboardActivity();
            } else {
                if (isOnlyInterstitialAd) {
                    InterstitialAdManager.getInstance().showAd(getActivity(), new InterstitialAdManager.FullScreenContentListener() {
                        @Override
                        public void onNavigateToNextScreen() {
                            startWhiteboardActivity();
                        }
                    });
                } else {
                    if (freeUses > App.getPrefManager().getCountFreeScreenMirroring()) {
                        App.getPrefManager().setCountFreeScreenMirroring(App.getPrefManager().getCountFreeScreenMirroring() + 1);
                        startWhiteboardActivity();
                    } else {
                        if (rewardedAdViews > App.getPrefManager().getCountRewardWhiteBoard()) {
                            showRewardFunctionDialog("button_white_board");
                        } else {
                            startBillingFunctionActivity(billingScreen);
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        // VIP status here comes from App.isVipMember(), not from the preference manager used
        // elsewhere. Only the screen-mirroring pro badge depends on it; the DropBox, Google Drive
        // and image-search pro badges are hidden in both branches.
        if (App.isVipMember()) {
            binding.screenMirroringProLayout.setVisibility(View.GONE);
            binding.imgDropBoxPro.setVisibility(View.GONE);
            binding.imgGoogleDrivePro.setVisibility(View.GONE);
            binding.imgImageSearchPro.setVisibility(View.GONE);
        } else {
            binding.screenMirroringProLayout.setVisibility(View.VISIBLE);
            binding.imgDropBoxPro.setVisibility(View.GONE);
            binding.imgGoogleDrivePro.setVisibility(View.GONE);
            binding.imgImageSearchPro.setVisibility(View.GONE);
        }
        if (App.SHOW_BUTTON_GAME) {
            binding.btnPlayGame.setVisibility(View.VISIBLE);
        } else {
            binding.btnPlayGame.setVisibility(View.GONE);
        }
        binding.imgSoundCloudPro.setVisibility(View.GONE);
        binding.btnWorldCupConnect.setText(App.BIG_REST_BUTTON_TEXT);
        // The cast needs the host to be a MainActivity; any other host throws a ClassCastException
        // here.
        mainActivity = (MainActivity) requireActivity();
        // Tapping a video goes through checkPermission before the player opens, and "see more"
        // asks MainActivity to switch to position 1.
        trendingVideoHomeAdapter = new TrendingVideoHomeAdapter(requireActivity(), new TrendingVideoHomeAdapter.OnClickTrendingVideo() {
            @Override
            public void clickTrendingVideo(TrendingVideo trendingVideo, int position) {
                checkPermission(trendingVideo, position);
            }

            @Override
            public void onClickSeeMore() {
                if (mainActivity != null) {
                    mainActivity.setPosition(1);
                }
            }
        });
        binding.recTrendingVideo.setAdapter(trendingVideoHomeAdapter);
    }

    private void startScreenMirroringActivity() {
        startActivity(new Intent(getContext(), ScreenMirroringActivity.class));
    }

    /**
     * EasyPermissions calls this method again when request code 100 is granted, so the same method
     * both asks for permission and, on that second call, opens the screen. The codes 100, 101 and
     * 102 must match their requestPermissions calls.
     */
    @AfterPermissionGranted(100)
    private void startPhotoActivity() {
        if (EasyPermissions.hasPermissions(requireContext(), App.perms)) {
            if (App.getPrefManager().isVipMember()) {
                startActivity(new Intent(getContext(), PhotoActivity.class));
            } else {
                InterstitialAdManager.getInstance().showAd(requireActivity(), new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        startActivity(new Intent(getContext(), PhotoActivity.class));
                    }
                });
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_require), 100, App.perms);
        }
    }

    /**
     * Same permission pattern as startPhotoActivity, using request code 101, and it opens
     * VideoActivity.
     */
    @AfterPermissionGranted(101)
    private void startVideoActivity() {
        if (EasyPermissions.hasPermissions(requireContext(), App.perms)) {

            if (App.getPrefManager().isVipMember()) {
                startActivity(new Intent(getContext(), VideoActivity.class));
            } else {
                InterstitialAdManager.getInstance().showAd(requireActivity(), new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        startActivity(new Intent(getContext(), VideoActivity.class));
                    }
                });
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_require), 101, App.perms);
        }
    }

    /**
     * Same permission pattern, using request code 102, and it opens AudioActivity.
     */
    @AfterPermissionGranted(102)
    private void startAudioActivity() {
        if (EasyPermissions.hasPermissions(requireContext(), App.perms)) {
            if (App.getPrefManager().isVipMember()) {
                startActivity(new Intent(getContext(), AudioActivity.class));
            } else {
                InterstitialAdManager.getInstance().showAd(requireActivity(), new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        startActivity(new Intent(getContext(), AudioActivity.class));
                    }
                });
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_require), 102, App.perms);
        }
    }


    private void startWhiteboardActivity() {
        startActivity(new Intent(requireContext(), WhiteBoardActivity.class));
    }


    private void startGoogleDriveActivity() {
        startActivity(new Intent(getContext(), GoogleDriveActivity.class));
    }


    private void startDropBoxActivity() {
        startActivity(new Intent(getContext(), DropBoxActivity.class));
    }

    /**
     * The URL is stored under WebsiteActivity's canonical class name as the extra key, so
     * WebsiteActivity must read it with that same key.
     */
    private void startWebsiteActivityWithoutAd(String url){
        Intent intent = new Intent(getContext(), WebsiteActivity.class);
        intent.putExtra(WebsiteActivity.class.getCanonicalName(), url);
        startActivity(intent);
    }
    /**
     * The intent is built before the ad is shown, so the ad callback starts exactly the same
     * intent that VIP users get at once.
     */
    private void startWebsiteActivity(String url) {
        Intent intent = new Intent(getContext(), WebsiteActivity.class);
        intent.putExtra(WebsiteActivity.class.getCanonicalName(), url);
        if (App.getPrefManager().isVipMember()) {
            startActivity(intent);
        } else {
            InterstitialAdManager.getInstance().showAd(requireActivity(), new InterstitialAdManager.FullScreenContentListener() {
                @Override
                public void onNavigateToNextScreen() {
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * buttonId decides which reward counter goes up and which screen opens, and only once the
     * reward is earned. Any id without a case, including "button_screen_mirroring", falls to the
     * default branch, which counts toward screen mirroring.
     */
    private void showRewardFunctionDialog(String buttonId) {
        RewardedAdManager.getInstance().showAndLoadRewardedAd(requireActivity(), null, new RewardedAdManager.FullScreenContentListener() {
            @Override
            public void onUserEarnedReward() {
                switch (buttonId) {
                    case "button_dropbox":
                        App.getPrefManager().setCountRewardDropBox(App.getPrefManager().getCountRewardDropBox() + 1);
                        startDropBoxActivity();
                        break;
                    case "button_google_drive":
                        App.getPrefManager().setCountRewardGoogleDrive(App.getPrefManager().getCountRewardGoogleDrive() + 1);
                        startGoogleDriveActivity();
                        break;
                    case "button_white_board":
                        App.getPrefManager().setCountRewardCountReward(App.getPrefManager().getCountRewardWhiteBoard() + 1);
                        startWhiteboardActivity();
                        break;
                    default:
                        // Default action for other buttons or general reward
                        App.getPrefManager().setCountRewardScreenMirroring(App.getPrefManager().getCountRewardScreenMirroring() + 1);
                        startScreenMirroringActivity();
                }
            }
        });

    }

    /**
     * billingScreen must not be null, because equals is called on it. Any value other than the two
     * named ones, including an empty string, opens BillingStandard1Activity.
     */
    public void startBillingFunctionActivity(String billingScreen) {

        if (billingScreen.equals("billing_offer_screen"))
            startActivity(new Intent(requireContext(), BillingOfferActivity.class));
        else if (billingScreen.equals("billing_standard_2_screen"))
            startActivity(new Intent(requireContext(), BillingStandard2Activity.class));
        else
            startActivity(new Intent(requireContext(), BillingStandard1Activity.class));
    }

    /**
     * TedPermission asks for App.perms. When they are granted, the full-screen player opens with
     * the position and the video URL, but only if the network is available; otherwise nothing
     * happens. Denial shows TedPermission's denied message and nothing else.
     */
    private void checkPermission(final TrendingVideo trendingVideo, final int i) {
        TedPermission.create().setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (Utils.isNetworkAvailable(requireContext())) {
                    Intent intent = new Intent(requireContext(), VideoFullScreenActivity.class);
                    intent.putExtra("VIDEO_POSITION", i);
                    intent.putExtra("VIDEO_URL", trendingVideo.getUrlVideo());
                    startActivity(intent);
                }
            }

            @Override
            public void onPermissionDenied(List<String> list) {

            }
        }).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(App.perms).check();
    }

    /**
     * Registration is tied to onStart and onStop, so reload events posted while the fragment is
     * stopped are not received. Both hooks check isRegistered, so the fragment is never registered
     * twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN thread mode lets the handler touch the binding. If the cache already holds videos,
     * initTrendingVideo only re-slices it and does not fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReloadTrendingVideo reloadTrendingVideo) {
        if (App.BIG_VIDEO_TRENDING_FUNCTION) {
            binding.layoutTrendingVideo.setVisibility(View.VISIBLE);
            initTrendingVideo();
        } else {
            binding.layoutTrendingVideo.setVisibility(View.GONE);
        }
    }
}

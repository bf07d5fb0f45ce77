/*
 * An in-app browser that loads a start page in a WebView and asks a remote service for the
 * downloadable media of each page the user reaches. It also offers casting and screen mirroring
 * behind premium, trial and rewarded-ad checks. When the page URL changes, onLoadResource calls
 * loadMediaFileList, and the results go into the application-wide resource list that
 * btnGetVideoClicked shows. mediaRequestId ties each asynchronous lookup to the latest request, so
 * onDestroy and newer lookups make older results be ignored. Mirroring goes through
 * checkMirroringAccess, which opens ScreenMirroringActivity directly, asks for a rewarded ad, or
 * opens the premium screen.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.ActivityWebsiteBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.Format;
import com.calbedor.tvcast.screenmirroring.data.entity.MediaFile;
import com.calbedor.tvcast.screenmirroring.data.entity.Resource;
import com.calbedor.tvcast.screenmirroring.data.remote.RemoteClient;
import com.calbedor.tvcast.screenmirroring.data.repository.MediaFileRepository;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.RewardScreenMirroringDialog;
import com.google.android.gms.ads.rewarded.RewardItem;

import util.AdManager;
import util.AnalyticsTracker;
import util.CastManager2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import base.BaseActivity;

import dialog.ResourceWarningDialog;

import fragment.ResourceListDialog;

public class WebsiteActivity extends BaseActivity {
    public ActivityWebsiteBinding binding;

    /**
     * Start page read from the launching intent; btnGoHomeClicked reloads it.
     */
    public String url = "";
    /**
     * URL seen at the last onLoadResource, used there to detect a page change. Because it starts
     * empty, the first resource of the first page always starts a lookup.
     */
    public String currentUrl = "";
    /**
     * Either "FORMAT_VIDEO" or "FORMAT_AUDIO". It decides whether audio-only formats are filtered
     * in onMediaFileLoaded, and it is stored on each Resource.
     */
    public String mediaFormat = "FORMAT_VIDEO";

    /**
     * Kept so onDestroy can cancel a countdown that is still waiting for an ad.
     */
    public CountDownTimer adTimer;

    /**
     * Id of the latest media lookup. Results of any other lookup are ignored.
     */
    private int mediaRequestId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebsiteBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        ButterKnife.bind(this);
        AnalyticsTracker.logScreenOpen("browser_page", "screen");
        // Launchers must put the start URL under this class's canonical name. url must be non-null
        // here because equals is called on it next.
        url = getIntent().getStringExtra(WebsiteActivity.class.getCanonicalName());
        // Only this exact string switches to audio mode. Any other URL, even another page of the
        // same site, keeps video mode.
        if (url.equals("https://m.soundcloud.com/")) {
            mediaFormat = "FORMAT_AUDIO";
        }
        // refreshViews runs before setupWebView, so the URL field shows the empty currentUrl until
        // the first resource loads.
        refreshViews();
        setupWebView();
        setupScreenMirroringButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.clearCache(true);
        binding.webView.destroy();
        // Lookups still in flight no longer update the views.
        mediaRequestId++;
        // Cancelling stops further ticks, so an ad that becomes ready later is not shown from a
        // destroyed activity.
        if (adTimer != null)
            adTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCastIcon();
    }

    @OnClick
    public void btnBackClicked() {
        // Like every button handler below, a click only installs a ripple-complete listener, and
        // the action runs when the ripple animation ends.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                // Goes home only when open ads are on and the remote case for this page is "yes".
                // Otherwise BaseActivity's back behaviour runs directly, which skips this class's
                // onBackPressed and its web-history step.
                if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("browser_page_home_page").equals("yes")) {
                    returnToHomePage();
                } else {
                    WebsiteActivity.super.onBackPressed();
                }
            }
        });
    }

    @OnClick
    public void btnCastClicked() {
        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A device that is present but not connected is treated like no device: both cases
                // open the device picker.
                if (CastManager2.getInstance(WebsiteActivity.this).getConnectedDevice() != null) {
                    if (CastManager2.getInstance(WebsiteActivity.this).getConnectedDevice().isConnected()) {
                        showDisconnectDialog();
                    } else {
                        startDeviceActivity();
                    }
                } else {
                    startDeviceActivity();
                }
            }
        });
    }

    @OnClick
    public void btnSearchClicked() {
        binding.btnSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // requireNonNull throws if the field has no text object. Blank or whitespace-only
                // input is ignored, and the trimmed text goes to loadUrl as typed, with no scheme
                // added.
                if (!TextUtils.isEmpty(Objects.requireNonNull(binding.urlInput.getText()).toString().trim())) {
                    binding.webView.loadUrl(binding.urlInput.getText().toString().trim());
                }
            }
        });
    }

    @OnClick
    public void btnGetVideoClicked() {
        binding.btnGetVideo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The list is the one filled by onMediaFileLoaded. When it is empty, confirming
                // the warning runs the same access check as the mirroring button, with its own
                // place label.
                if (PageMultiDexApplication.getResourceList().isEmpty()) {
                    new ResourceWarningDialog(WebsiteActivity.this, new ResourceWarningDialog.ResourceWarningListener() {
                        @Override
                        public void onConfirm() {
                            checkMirroringAccess("warring_resource_page");
                        }
                    }).show();
                } else {
                    ResourceListDialog dialog = ResourceListDialog.newInstance();
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                }
            }
        });
    }

    @OnClick
    public void btnGoBackClicked() {
        binding.btnGoBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logClickEvent("browser_page", "screen",
                        "btn_previous");
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
            }
        });
    }

    @OnClick
    public void btnGoForwardClicked() {
        binding.btnGoForward.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logClickEvent("browser_page", "screen",
                        "btn_next");
                if (binding.webView.canGoForward()) {
                    binding.webView.goForward();
                }
            }
        });
    }

    @OnClick
    public void btnGoHomeClicked() {
        binding.btnGoHome.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logClickEvent("browser_page", "screen",
                        "btn_home");
                // History and cache are cleared before loading, so after going home the back
                // button cannot return to earlier pages.
                binding.webView.clearHistory();
                binding.webView.clearCache(true);
                binding.webView.loadUrl(url);
            }
        });
    }

    @OnClick
    public void btnRefreshClicked() {
        binding.btnRefresh.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logClickEvent("browser_page", "screen",
                        "btn_reset");
                binding.webView.reload();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Web history is used first; leaving the activity is considered only on the first page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else
        {
            if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("browser_page_home_page").equals("yes")) {
                // On confirm, the exit is logged only if an ad is available, but returnToHomePage
                // runs either way. Cancel keeps the user on the page.
                new ConfirmExitDialog(WebsiteActivity.this, new ConfirmExitDialog.ConfirmExitListener() {
                    @Override
                    public void onConfirm() {
                        if (AdManager.getInstance().isAdAvailable()) {
                            AnalyticsTracker.logPageExit("browser_page",
                                    "home_page");
                        }
                        returnToHomePage();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            } else {
                super.onBackPressed();
            }
        }
    }

    public final void setupScreenMirroringButton() {
        // A plain click listener, unlike the ripple buttons, so the access check runs at once.
        binding.btnScreenMirroring.setOnClickListener(this::onScreenMirroringClicked);
    }

    private void onScreenMirroringClicked(View view) {
        AnalyticsTracker.logClickEvent("browser_page",
                "screen",
                "btn_screen_mirroring");
        checkMirroringAccess("browser_page");
    }

    public final void showDisconnectDialog() {
        new AlertDialog
                .Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + CastManager2.getInstance(WebsiteActivity.this).getConnectedDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CastManager2.getInstance(WebsiteActivity.this).disconnect();
                        // After disconnecting, the device picker opens so another device can be
                        // chosen.
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    public final void setupWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Only onLoadResource adds behaviour; the other overrides just call the superclass.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // The URL field follows the WebView's current URL on every resource load, which
                // overwrites anything the user is typing.
                binding.urlInput.setText(binding.webView.getUrl());
                try {
                    // Look up media again whenever the page URL changes
                    if (currentUrl != null && binding.webView.getUrl() != null) {
                        if (!currentUrl.equals(binding.webView.getUrl()))
                            loadMediaFileList(binding.webView.getUrl());
                    }
                    // currentUrl is updated after the comparison, so only the first resource load
                    // after a URL change starts a lookup; later resources of the same page compare
                    // equal.
                    currentUrl = binding.webView.getUrl();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        binding.webView.loadUrl(url);
    }

    public final void refreshViews() {
        updateCastIcon();
        binding.urlInput.setText(currentUrl);

        // Premium or banner mode 2 hides the banner, and mode 1 shows it. Any other mode leaves
        // the layout's own visibility.
        if (PageMultiDexApplication.isPremium() || PageMultiDexApplication.adBannerMode == 2) {
            binding.adContainer.setVisibility(View.GONE);
        } else if (PageMultiDexApplication.adBannerMode == 1) {
            binding.adContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void updateCastIcon() {
        if (CastManager2.getInstance(this).getConnectedDevice() != null) {
            if (CastManager2.getInstance(this).getConnectedDevice().isConnected()) {
                binding.castIcon.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.castIcon.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.castIcon.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    public final void loadMediaFileList(final String url) {
        // Taking a new id first makes every earlier lookup stale, and the callbacks drop its
        // result or error. For example, if lookup 3 is still pending when a new page starts lookup
        // 4, the reply for 3 is ignored.
        final int requestId = ++mediaRequestId;
        // The shared list is emptied before the lookup, so the Get Video dialog shows nothing from
        // the previous page while loading. The button gets the disabled look to match.
        PageMultiDexApplication.getResourceList().clear();
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.btnGetVideo.setBackgroundResource(R.drawable.bg_circle_04);
        binding.btnGetVideoIcon.setImageResource(R.drawable.ic_website_discast);
        MediaFileRepository
                .getInstance(RemoteClient.getInstance().getMediaFileService())
                .getMediaFileObservable(url)
                .subscribeOn(xc.a_2.b())
                .observeOn(ac.a_2.a())
                .subscribe(mediaFile -> {
                    // The result and error handlers run only for the latest id.
                    if (requestId == mediaRequestId) onMediaFileLoaded(mediaFile);
                }, error -> {
                    if (requestId == mediaRequestId) onMediaFileError(error);
                });
    }

    private void onMediaFileLoaded(MediaFile mediaFile) {
        // A null file or format list adds nothing and leaves the button disabled, but the loading
        // view is still hidden below.
        if (mediaFile != null && mediaFile.getFormatList() != null) {
            // Format notes already listed, so each quality is offered once
            Map<String, String> formatNoteMap = new HashMap<>();
            // Example in video mode: formats with notes "720p", "720p" and "360p" add two
            // resources, and the second "720p" is skipped by continue. A format with no note,
            // format "22 - hd" and ext "mp4" gets quality "mp4 (22 - hd)". Formats without a note
            // are never deduplicated.
            for (Format format : mediaFile.getFormatList()) {
                if (mediaFormat.equals("FORMAT_VIDEO")) {
                    // Video mode drops a format whose format text contains "audio only" in any
                    // letter case; a null format text is kept.
                    if (format.getFormat() == null || !format.getFormat().toLowerCase().contains("audio only")) {
                        String quality = format.getExt();
                        if (format.getFormatNote() != null) {
                            if (!formatNoteMap.containsKey(format.getFormatNote())) {
                                formatNoteMap.put(format.getFormatNote(), format.getFormatNote());
                            } else
                                continue;
                        } else if (format.getFormat() != null) {
                            quality += " (" + format.getFormat() + ")";
                        }
                        // Resource receives both the displayed quality and the raw format note,
                        // which may be null.
                        PageMultiDexApplication.addResource(new Resource(mediaFile.getTitle(),
                                quality, format.getFormatNote(), format.getUrl(), mediaFile.getThumbnails(), mediaFormat));
                    }
                } else {
                    // Audio mode keeps every format, video ones included, with the same quality
                    // and duplicate rules.
                    String quality = format.getExt();
                    if (format.getFormatNote() != null) {
                        if (!formatNoteMap.containsKey(format.getFormatNote())) {
                            formatNoteMap.put(format.getFormatNote(), format.getFormatNote());
                        } else
                            continue;
                    } else if (format.getFormat() != null) {
                        quality += " (" + format.getFormat() + ")";
                    }
                    PageMultiDexApplication.addResource(new Resource(mediaFile.getTitle(),
                            quality, format.getFormatNote(), format.getUrl(), mediaFile.getThumbnails(), mediaFormat));
                }
            }
            // The enabled look is set whenever the format list existed, even if every format was
            // filtered or skipped and nothing was added.
            binding.btnGetVideo.setBackgroundResource(R.drawable.bg_circle_05);
            binding.btnGetVideoIcon.setImageResource(R.drawable.ic_website_cast);
        }
        binding.loadingView.setVisibility(View.GONE);
    }

    private void onMediaFileError(Throwable error) {
        // Same reset as at the start of loadMediaFileList; the resource list cleared there stays
        // empty.
        binding.loadingView.setVisibility(View.GONE);
        binding.btnGetVideo.setBackgroundResource(R.drawable.bg_circle_04);
        binding.btnGetVideoIcon.setImageResource(R.drawable.ic_website_discast);
    }

    public final void checkMirroringAccess(String place) {
        // Premium users always open mirroring directly, without touching any counter.
        if (PageMultiDexApplication.isPremium()) {
            openScreenMirroring();
        } else {
            // The remote case "only_reward" always offers a rewarded ad, and "use_function" gives
            // a counted free trial. Any other value takes the hybrid path below.
            if (PageMultiDexApplication.getFunctionCase("btn_screen_mirroring").equals("only_reward")) {
                showRewardDialog(place);
            } else if (PageMultiDexApplication.getFunctionCase("btn_screen_mirroring").equals("use_function")) {
                // Example with a trial number of 3: usage counts 0, 1 and 2 each open mirroring
                // and raise the count. At 3, every later call opens the premium screen, since this
                // method never resets the count.
                if (PageMultiDexApplication.getPreferences().getUsageCount() < PageMultiDexApplication.getTrialFunctionNumber("btn_screen_mirroring")) {
                    PageMultiDexApplication.getPreferences().setUsageCount(PageMultiDexApplication.getPreferences().getUsageCount() + 1);
                    openScreenMirroring();
                } else {
                    openPremiumScreen("browser_page", "btn_screen_mirroring");
                }
            } else {
                // Hybrid example with a reward number of 2: counts 0 and 1 show the reward dialog
                // and rise to 1 and 2. The third call resets the count to 0 and opens premium, so
                // the cycle is two reward offers, then one premium screen.
                if (PageMultiDexApplication.getPreferences().getRewardCount() < PageMultiDexApplication.getHybridRewardNumber("btn_screen_mirroring")) {
                    PageMultiDexApplication.getPreferences().setRewardCount(PageMultiDexApplication.getPreferences().getRewardCount() + 1);
                    showRewardDialog(place);
                } else {
                    PageMultiDexApplication.getPreferences().setRewardCount(0);
                    openPremiumScreen("browser_page", "btn_screen_mirroring");
                }
            }
        }
    }

    public final void showRewardDialog(String place) {
        new RewardScreenMirroringDialog(WebsiteActivity.this, "btn_screen_mirroring", "browser_page",
                new RewardScreenMirroringDialog.RewardDialogListener() {
                    @Override
                    public void onConfirm() {
                        // A loaded ad is shown at once. Mirroring opens only when the reward is
                        // earned; dismissing without it does nothing.
                        if (AdManager.getInstance().isRewardedAdReady()) {
                            AdManager.getInstance().showRewardedAd(WebsiteActivity.this, new AdManager.RewardedAdCallback() {
                                @Override
                                public void onUserEarnedReward(RewardItem reward) {
                                    AnalyticsTracker.logAdEvent("big_rewarded_ad_complete",
                                            place, "screen", "btn_screen_mirroring");
                                    AnalyticsTracker.logRewardEvent("btn_screen_mirroring", place, "reward_screen_mirroring");
                                    openScreenMirroring();
                                }

                                @Override
                                public void onAdImpression() {
                                    AnalyticsTracker.logImpressionEvent("btn_screen_mirroring", "browser_page", "reward_screen_mirroring");
                                }

                                @Override
                                public void onAdDismissed() {

                                }
                            });
                        } else {
                            // No ad is loaded yet, so wait for one under a loading dialog.
                            showRewardedAdWithCountdown(place);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    // Waits up to 20 seconds for a rewarded ad to load, then shows it
    public final void showRewardedAdWithCountdown(String place) {
        // The loading dialog stays until an ad becomes ready or the countdown ends.
        showLoadingDialog(getString(R.string.loading_ads_please_wait));
        AdManager.getInstance().preloadRewardedAd(this);
        // 20000 ms total with a tick every 1000 ms gives about twenty readiness checks.
        adTimer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (AdManager.getInstance().isRewardedAdReady()) {
                    AnalyticsTracker.logAdEvent("big_rewarded_ad_impression",
                            place, "screen", "btn_screen_mirroring");
                    hideLoadingDialog();
                    AdManager.getInstance().showRewardedAd(WebsiteActivity.this, new AdManager.RewardedAdCallback() {
                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            AnalyticsTracker.logAdEvent("big_rewarded_ad_complete",
                                    place, "screen", "btn_screen_mirroring");
                            openScreenMirroring();
                        }

                        @Override
                        public void onAdImpression() {

                        }

                        @Override
                        public void onAdDismissed() {

                        }
                    });
                    // Cancelling after showing the ad stops further ticks, so the ad is shown once
                    // and onFinish does not run.
                    this.cancel();
                }
            }

            public void onFinish() {
                // Reached only when no ad became ready in time; the user stays on the page without
                // mirroring.
                hideLoadingDialog();
            }
        };
        adTimer.start();
    }

    public final void openScreenMirroring() {
        startActivity(new Intent(WebsiteActivity.this, ScreenMirroringActivity.class));
    }

    public final void startDeviceActivity() {
        Intent intent = new Intent(WebsiteActivity.this, DeviceActivity.class);
        startActivity(intent);
    }
}

/*
 * An in-app browser that loads a start URL passed in the Intent, watches every request the page
 * makes for media file URLs, and lets the user cast those media to a connected device. onCreate
 * reads the URL, picks the audio format for one start page, then runs initView, initData and
 * clickButton in that order. initData clears App's shared resource list before the first load, so
 * only media from this session are offered. The WebViewClient fills that list, the "get video"
 * button shows it through ResourceFragment, and the cast button either disconnects or opens device
 * selection. Screen mirroring is gated by VIP status and by remote-config counts of free uses and
 * rewarded ads, with a billing screen as the last resort.
 */
package com.calbedor.tvcast.screenmirroring.ui.website;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.RewardedAdManager;
import com.calbedor.tvcast.screenmirroring.data.entity.Resource;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityWebsiteBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.RewardScreenMirroringDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.WarringResourceDialog;
import com.calbedor.tvcast.screenmirroring.ui.screenmiror.ScreenMirroringActivity;
import com.calbedor.tvcast.screenmirroring.ui.webcast.ResourceFragment;

import java.util.Objects;
import java.util.regex.Pattern;

public class WebsiteActivity extends BaseActivity {
    public final String TAG = "ConnectThePhone:WebsiteActivity";
    public ActivityWebsiteBinding binding;
    /**
     * The start page, taken from the Intent extra keyed by this class's canonical name; the home
     * button reloads it.
     */
    public String originUrl = "";
    /**
     * Stamped on every Resource collected from this page; it changes to FORMAT_AUDIO only when the
     * start URL is exactly the mobile SoundCloud page.
     */
    public String resourceFormat = "FORMAT_VIDEO";
    public String currentUrl = "";

    public static Pattern video_regex = Pattern.compile("\\.(mp4|mp4v|mpv|m1v|m4v|mpg|mpg2|mpeg|xvid|webm|3gp|avi"
            + "|mov|mkv|ogg|ogv|ogm|m3u8|mpd|ism(?:[vc]|/manifest)?)(?:[\\?#]|$)");
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebsiteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("browser_page", "screen");
        // The extra must be present, because originUrl is dereferenced on the next line.
        originUrl = getIntent().getStringExtra(WebsiteActivity.class.getCanonicalName());
        if (originUrl.equals("https://m.soundcloud.com/")) {
            resourceFormat = "FORMAT_AUDIO";
        }
        // initView sets the cast icon and the mirroring button, initData configures the WebView
        // and starts the first load, and clickButton wires every listener.
        initView();
        initData();
        clickButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cast icon on every resume, so a connection made in DeviceActivityNew shows
        // up when the user returns.
        initButtonCast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is being torn down.
        binding.webView.destroy();
    }

    private void clickButton () {
        // System back first steps back through the web history. Only on the first page does it
        // offer to exit, and only when remote config "on_back_press" is true; otherwise the press
        // is consumed and nothing happens.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    return;
                }
                if (RemoteConfig.getBoolean("on_back_press")) {
                    ConfirmExitDialog dialog = new ConfirmExitDialog(WebsiteActivity.this, new ConfirmExitDialog.OnClickListener() {
                        @Override
                        public void actionExit() {
                            // VIP users leave at once; everyone else leaves only when the
                            // interstitial manager calls onNavigateToNextScreen.
                            if (App.getPrefManager().isVipMember()) {
                                finish();
                            } else {
                                InterstitialAdManager.getInstance().showAd(WebsiteActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                    @Override
                                    public void onNavigateToNextScreen() {
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void actionCancel() {

                        }
                    });
                    dialog.show();
                }
            }
        });
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The toolbar back button uses the same history-first rule, but here the exit
                // dialog is shown whatever "on_back_press" says.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    return;
                }
                ConfirmExitDialog dialog = new ConfirmExitDialog(WebsiteActivity.this, new ConfirmExitDialog.OnClickListener() {
                    @Override
                    public void actionExit() {
                        if (App.getPrefManager().isVipMember()) {
                            finish();
                        } else {
                            InterstitialAdManager.getInstance().showAd(WebsiteActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                @Override
                                public void onNavigateToNextScreen() {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void actionCancel() {

                    }
                });
                dialog.show();
            }
        });
        binding.btnScreenMirroring.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("browser_page", "screen", "btn_screen_mirroring");
            functionScreenMirroring("browser_page");
        });
        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A connected device makes the cast button ask whether to disconnect; no device,
                // or a disconnected one, opens the device list.
                if (StreamingManager.getInstance(WebsiteActivity.this).getDevice() != null && StreamingManager.getInstance(WebsiteActivity.this).getDevice().isConnected()) {
                    confirmDisconnect();
                }
                else {
                    startDeviceActivity();
                }
            }
        });
        binding.btnSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // requireNonNull guards getText(), and blank or whitespace-only input is ignored.
                // The trimmed text is passed to loadUrl unchanged, with no scheme added and no
                // search query built.
                if (!TextUtils.isEmpty(Objects.requireNonNull(binding.edSearch.getText()).toString().trim())) {
                    binding.webView.loadUrl(binding.edSearch.getText().toString().trim());
                }
            }
        });
        binding.btnGoBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("browser_page", "screen", "btn_previous");
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
            }
        });
        binding.btnGoForward.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("browser_page", "screen", "btn_next");
                if (binding.webView.canGoForward()) {
                    binding.webView.goForward();
                }
            }
        });
        binding.btnGoHome.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("browser_page", "screen", "btn_home");
                // Drops the back/forward history and then reloads the start page.
                binding.webView.clearHistory();
                binding.webView.loadUrl(originUrl);
            }
        });
        binding.btnRefresh.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Reloads whatever page is currently showing, not the start page.
                FirebaseUtil.logEventSelectButton("browser_page", "screen", "btn_reset");
                binding.webView.reload();
            }
        });
        binding.btnGetVideo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // With nothing collected yet, a warning dialog offers screen mirroring instead of
                // opening an empty sheet.
                if (App.getResourceList().isEmpty()) {
                    WarringResourceDialog dialog = new WarringResourceDialog(WebsiteActivity.this, new WarringResourceDialog.DialogClick() {
                        @Override
                        public void onDialogClick() {
                            // Show Screen Mirroring
                            functionScreenMirroring("warring_resource_page");
                        }
                    });
                    dialog.show();
                    return;
                }
                ResourceFragment fragment = ResourceFragment.newInstance();
                // A newly created fragment has no tag yet, so getTag() here passes null and the
                // sheet is shown untagged.
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        });
    }

    private void initView() {
        initButtonCast();
        binding.edSearch.setText("");

        // BIG_WEB_SM_CASE 2 or VIP status hides the mirroring button and 1 shows it; any other
        // value leaves the visibility set in the layout.
        if (App.isVipMember() || App.BIG_WEB_SM_CASE == 2) {
            binding.layoutBtnScreenMirroring.setVisibility(View.GONE);
            return;
        } else if (App.BIG_WEB_SM_CASE == 1) {
            binding.layoutBtnScreenMirroring.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Picks the first rule that applies: VIP, then interstitial-only mode, then free uses, then
     * rewarded views, then billing. For example, with free_uses = 2 and rewarded_ad_views = 1, the
     * first two calls raise the free count from 0 to 1 to 2 and open mirroring. The third call
     * shows the reward dialog, and once a reward is earned every later call goes to billing. The
     * stored counters only grow, so that order holds across sessions.
     */
    public final void functionScreenMirroring(String fromScreen) {
        // Remote config is read on every call, so changed values take effect on the next tap.
        boolean isOnlyInterstitialAd = RemoteConfig.getBoolean("button_screen_mirroring", "is_only_interstitial_ad");
        int freeUses = (int) RemoteConfig.getLong("button_screen_mirroring", "free_uses");
        int rewardedAdViews = (int) RemoteConfig.getLong("button_screen_mirroring", "rewarded_ad_views");
        String nameBillingScreen = RemoteConfig.getString("button_screen_mirroring", "billing_screen");

        if (App.getPrefManager().isVipMember()) {
            startScreenMirroringActivity();
        }
        else if (isOnlyInterstitialAd) {
            startScreenMirroringActivity();
        }
        else if (freeUses > App.getPrefManager().getCountFreeScreenMirroring()) {
            // The free-use count is saved before the activity starts, so each granted free use is
            // counted even if the user backs out at once.
            App.getPrefManager().setCountFreeScreenMirroring(App.getPrefManager().getCountFreeScreenMirroring() + 1);
            startScreenMirroringActivity();
        }
        else if (rewardedAdViews > App.getPrefManager().getCountRewardScreenMirroring()) {
            showRewardFunctionDialog();
        }
        else {
            startBillingFunctionActivity(nameBillingScreen);
        }
    }

    /**
     * Show Reward Function Dialog
     */
    public final void showRewardFunctionDialog() {
        RewardScreenMirroringDialog rewardDialog = new RewardScreenMirroringDialog(WebsiteActivity.this, "btn_screen_mirroring", "browser_page", new RewardScreenMirroringDialog.OnClickListener() {
            @Override
            public void actionWatchAds() {
                // The reward count rises and mirroring opens only inside onUserEarnedReward, so
                // closing the ad without earning the reward grants nothing.
                RewardedAdManager.getInstance().showAndLoadRewardedAd(WebsiteActivity.this, null, new RewardedAdManager.FullScreenContentListener() {
                    @Override
                    public void onUserEarnedReward() {
                        App.getPrefManager().setCountRewardScreenMirroring(App.getPrefManager().getCountRewardScreenMirroring() + 1);
                        startScreenMirroringActivity();
                    }
                });
            }

            @Override
            public void actionCancel() {

            }
        });
        rewardDialog.show();
    }

    /**
     * Start Billing Function Activity
     */
    public void startBillingFunctionActivity(String nameBillingScreen) {
        // Any name other than the two checked here, an empty string included, falls back to
        // BillingStandard1Activity.
        if (nameBillingScreen.equals("billing_offer_screen")) {
            startActivity(new Intent(this, BillingOfferActivity.class));
        } else if (nameBillingScreen.equals("billing_standard_2_screen")) {
            startActivity(new Intent(this, BillingStandard2Activity.class));
        } else {
            startActivity(new Intent(this, BillingStandard1Activity.class));
        }
    }

    private void startScreenMirroringActivity() {
        startActivity(new Intent(this, ScreenMirroringActivity.class));
    }

    private void initData() {
        // JavaScript, DOM storage and databases are enabled so media sites can run their players;
        // access to file URLs is turned off.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setGeolocationEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setSupportZoom(false);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, so media that a
        // secure page serves over plain HTTP can still be seen by the interceptor.
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.getSettings().setDatabaseEnabled(true);
        // The user agent comes from a string resource, so every page sees the same browser
        // identity.
        binding.webView.getSettings().setUserAgentString(getResources().getString(R.string.user_agent));
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This callback only observes the request. Returning the default response lets the
                // WebView fetch the resource as usual.
                String url = request.getUrl().toString();
                java.util.regex.Matcher media = video_regex.matcher(url);
                // A media URL the page requests joins the shared list "Get video" offers, once
                // each (a player requests the same URL again); added on the UI thread that reads it.
                if (media.find()) runOnUiThread(() -> {
                    // Duplicates are found by a linear scan on the exact URL string, so
                    // "clip.mp4?t=1" and "clip.mp4?t=2" are kept as two entries.
                    for (Object r : App.getResourceList()) if (url.equals(((Resource) r).getResourceUrl())) return;
                    // The MIME type is "video/" plus the matched extension, for example
                    // "video/mp4" or "video/m3u8", even when resourceFormat is audio.
                    App.getResourceList().add(new Resource(Utils.extractFileNameWithSuffix(url), "video/" + media.group(1), null, url, null, resourceFormat));
                });
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each finished load the address bar shows the page's final URL, including
                // any redirect.
                binding.edSearch.setText(url);
            }
        });

        // Clearing runs on the UI thread before loadUrl. Because the interceptor posts its
        // additions to that same thread, only media from this page load can reach the list.
        App.getResourceList().clear();
        binding.webView.loadUrl(originUrl);
    }

    public final void initButtonCast() {
        // A missing device and a disconnected one both show the disconnected icon.
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    private void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivityNew.class));
    }

    private void confirmDisconnect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme));
        builder.setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(this).getDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // After disconnecting, the device list opens so the user can pick another
                        // device right away.
                        StreamingManager.getInstance(WebsiteActivity.this).disconnect();
                        startDeviceActivity();
                    }
                }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }
}

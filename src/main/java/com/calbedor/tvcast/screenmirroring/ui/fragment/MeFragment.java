/*
 * Drives a screen of premium, rating, feedback, about, language, update and website entries.
 * onCreateView inflates a view binding, lets ButterKnife wire the annotated button handlers, and
 * sets which rows are visible from app-wide state in refreshPremiumViews. Most annotated handlers
 * act only once the RippleView animation completes, by installing an on-complete listener. The
 * star buttons store a score of 1 to 5 in rating, and btnRateNowClicked reads it to choose between
 * the store listing and a thank-you toast. Subscription and browser navigation pick their target
 * from remote-configured strings, and the browser path may show an ad first.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import a5.FragmentMeBinding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.AboutUsActivity;
import com.calbedor.tvcast.screenmirroring.ui.LanguageActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubNotificationYearlyActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubOfferStyle1Activity;
import com.calbedor.tvcast.screenmirroring.ui.SubOfferStyle2Activity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashFreeTrialActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashHalloweenActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashLifetimeActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashNewYearActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashWeeklyActivity;
import com.calbedor.tvcast.screenmirroring.ui.SubSplashXmasActivity;
import com.calbedor.tvcast.screenmirroring.ui.WebsiteActivity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import g5.AdManager;
import g5.AnalyticsTracker;
import g5.NetworkUtils;
import p5.RateListener;

import java.util.Objects;

public class MeFragment extends Fragment {
    /**
     * Set in onCreateView; every handler below dereferences it, so none of them may run before the
     * view is created.
     */
    public FragmentMeBinding binding;
    /**
     * 0 means no star has been chosen yet; the star buttons set it to 1 through 5, and
     * btnRateNowClicked branches on it.
     */
    public int rating = 0;
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; openLanguageSettings launches it.
     */
    public final ActivityResultLauncher languageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback() {
                        @Override
                        public void onActivityResult(Object o) {
                            onLanguageResult((ActivityResult) o);
                        }

                        public void onLanguageResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                String data = result.getData().getStringExtra("languageChange");
                                // On RESULT_OK the "languageChange" extra must be present, or
                                // requireNonNull throws NullPointerException; the value is not
                                // used any further here.
                                Objects.requireNonNull(data);
                            }
                        }
                    });

    /**
     * Creates the fragment without an arguments bundle; its state comes from the application class
     * when the view is created.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @OnClick
    public void btnAboutUsClicked() {
        AnalyticsTracker.logEvent("me_page", "screen", "btn_about_us");
        startActivity(new Intent(getContext(), AboutUsActivity.class));
        requireActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @OnClick
    public void btnFeedbackClicked() {
        AnalyticsTracker.logEvent("me_page", "screen", "btn_feedback");
        NetworkUtils.sendEmail(getContext(), getString(R.string.email_feedback));
    }

    @OnClick
    public void btnPremiumClicked() {
        // The work runs when the ripple animation finishes, not on the click itself, so the
        // animation plays out before any new screen opens.
        binding.premiumView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                AnalyticsTracker.logEvent("me_page", "screen", "btn_premium");
                AnalyticsTracker.logButtonClick("me_page", "btn_premium");
                // Premium users still produce the analytics events but get no subscription page.
                if (!PageMultiDexApplication.isPremium()) {
                    openSubscriptionPage();
                }
            }
        });
    }

    @OnClick
    public void btnRate1Clicked() {
        binding.rate1View.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                // Each star handler lights stars 1 to N and resets the rest. For example, rate 1
                // turns stars 2 to 5 plain again, so choosing a lower score after a higher one
                // clears the extra stars.
                rating = 1;
                binding.star1Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star2Image.setImageResource(R.drawable.ic_me_star);
                binding.star3Image.setImageResource(R.drawable.ic_me_star);
                binding.star4Image.setImageResource(R.drawable.ic_me_star);
                binding.star5Image.setImageResource(R.drawable.ic_me_star);
            }
        });
    }

    @OnClick
    public void btnRate2Clicked() {
        binding.rate2View.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                rating = 2;
                binding.star1Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star2Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star3Image.setImageResource(R.drawable.ic_me_star);
                binding.star4Image.setImageResource(R.drawable.ic_me_star);
                binding.star5Image.setImageResource(R.drawable.ic_me_star);
            }
        });
    }

    @OnClick
    public void btnRate3Clicked() {
        binding.rate3View.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                // Example: a score of 3 shows stars 1 to 3 active and 4 to 5 plain.
                rating = 3;
                binding.star1Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star2Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star3Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star4Image.setImageResource(R.drawable.ic_me_star);
                binding.star5Image.setImageResource(R.drawable.ic_me_star);
            }
        });
    }

    @OnClick
    public void btnRate4Clicked() {
        binding.rate4View.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                rating = 4;
                binding.star1Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star2Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star3Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star4Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star5Image.setImageResource(R.drawable.ic_me_star);
            }
        });
    }

    @OnClick
    public void btnRate5Clicked() {
        binding.rate5View.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                rating = 5;
                binding.star1Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star2Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star3Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star4Image.setImageResource(R.drawable.ic_me_star_active);
                binding.star5Image.setImageResource(R.drawable.ic_me_star_active);
            }
        });
    }

    @OnClick
    public void btnRateNowClicked() {
        binding.rateNowView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                // There are three outcomes. A score of 0 asks the user to pick a star. A score of
                // 4 or 5 hides the rating block, saves the score and opens the store listing. A
                // score of 1 to 3 saves the score and shows thanks, but leaves the block visible.
                if (rating == 0) {
                    Toast.makeText(getContext(), "You must choose star!", Toast.LENGTH_SHORT).show();
                } else if (rating >= 4) {
                    binding.rateLayout.setVisibility(View.GONE);
                    PageMultiDexApplication.getPreferences().setRateDismissed(false);
                    PageMultiDexApplication.getPreferences().saveRating(rating);
                    try {
                        // Tries the store app's market: scheme first. If starting it throws, for
                        // example ActivityNotFoundException when no app handles that scheme, the
                        // catch opens the same listing over https.
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse("market://details?id=com.calbedor.tvcast.screenmirroring"));
                        startActivity(marketIntent);
                    } catch (Exception e) {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calbedor.tvcast.screenmirroring"));
                        startActivity(marketIntent);
                    }
                } else {
                    PageMultiDexApplication.getPreferences().setRateDismissed(false);
                    PageMultiDexApplication.getPreferences().saveRating(rating);
                    Toast.makeText(getContext(), "Thank you for rating app!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick
    public void btnRateUsClicked() {
        AnalyticsTracker.logEvent("me_page", "screen", "btn_rate_us");
        // The dialog reports back through RateListener. Cancel changes nothing, while a submitted
        // rating hides this fragment's rating block, the same as a high score does above.
        NetworkUtils.showRateDialog(requireActivity(), "me", new RateListener() {
            @Override
            public void onRateCancel() {

            }

            @Override
            public void onRateSubmitted() {
                binding.rateLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMeBinding.inflate(inflater, container, false);
        // ButterKnife attaches the MeFragment_ViewBinding, which wires the annotated click
        // handlers to their buttons. It must follow inflate because it searches the inflated root.
        ButterKnife.bind(this, binding.getRoot());
        AnalyticsTracker.logScreenView("me_page", "screen");

        // Reads binding, so it must run only after inflation.
        refreshPremiumViews();

        // These three rows use method references instead of ButterKnife annotations; each handler
        // ignores the clicked view.
        binding.updateView.setOnClickListener(this::showUpdateDialog);
        binding.languageView.setOnClickListener(this::openLanguageSettings);
        binding.websiteView.setOnClickListener(this::openWebsite);

        return binding.getRoot();
    }

    /**
     * Makes three independent visibility choices from app-wide state and sets a fixed version
     * label. Because it reads isPremium and the preferences at call time, it reflects whatever has
     * changed since it last ran.
     */
    public final void refreshPremiumViews() {
        if (PageMultiDexApplication.isPremium()) {
            binding.premiumView.setVisibility(View.GONE);
            binding.premiumText.setText(getString(R.string.you_are_premium_member));
        } else {
            binding.premiumView.setVisibility(View.VISIBLE);
            binding.premiumText.setText(getString(R.string.premium));
        }

        // The rating block appears only when the stored preference says so; btnRateNowClicked and
        // the rate dialog hide it for the current view only.
        if (PageMultiDexApplication.getPreferences().shouldShowRateLayout()) {
            binding.rateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rateLayout.setVisibility(View.GONE);
        }

        if (PageMultiDexApplication.showWebsiteButton) {
            binding.websiteView.setVisibility(View.VISIBLE);
        } else {
            binding.websiteView.setVisibility(View.GONE);
        }

        binding.versionText.setText("v4.2.7");
    }

    private void showUpdateDialog(View view) {
        // If the key is absent from remote config, getLong yields 0, which is below the built-in
        // code, so no dialog appears.
        long latestVersionCode = FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE");
        long currentVersionCode = 83L;
        // Example: a remote value of 84 against the built-in 83 shows the dialog, and 83 or lower
        // shows nothing. UpdateCallback records the dismissal whichever button the user picks.
        if (currentVersionCode < latestVersionCode) {
            new UpdateDialog(requireActivity(), new UpdateCallback(this)).show();
        }
    }

    private void openLanguageSettings(View view) {
        Intent languageIntent = new Intent(requireActivity(), LanguageActivity.class);
        // The result arrives in the callback registered on languageLauncher.
        languageLauncher.launch(languageIntent);
    }

    private void openWebsite(View view) {
        openUrl("https://vendor.example/");
    }

    /**
     * Chooses one subscription activity from two remote-configured strings. The page string is
     * checked first, and the style string decides only within the offer page or the fallback
     * switch. Both getters must return non-null values, because equals and a String switch throw
     * NullPointerException on null.
     */
    public final void openSubscriptionPage() {
        PageMultiDexApplication.currentScreen = "home_page";
        if (PageMultiDexApplication.getSplashSubscriptionPage().equals("subscription_notification")) {
            startActivity(new Intent(getContext(), SubNotificationYearlyActivity.class));
        } else if (PageMultiDexApplication.getSplashSubscriptionPage().equals("subscription_offer")) {
            if (PageMultiDexApplication.getSplashSubscriptionStyle().equals("style_1")) {
                startActivity(new Intent(getContext(), SubOfferStyle1Activity.class));
            } else {
                startActivity(new Intent(getContext(), SubOfferStyle2Activity.class));
            }
        } else {
            // Example: any other page string with style "xmas" opens SubSplashXmasActivity, and
            // any style not listed here falls through to the free-trial page.
            switch (PageMultiDexApplication.getSplashSubscriptionStyle()) {
                case "weekly":
                    startActivity(new Intent(getContext(), SubSplashWeeklyActivity.class));
                    break;
                case "life_time":
                    startActivity(new Intent(getContext(), SubSplashLifetimeActivity.class));
                    break;
                case "halloween":
                    startActivity(new Intent(getContext(), SubSplashHalloweenActivity.class));
                    break;
                case "xmas":
                    startActivity(new Intent(getContext(), SubSplashXmasActivity.class));
                    break;
                case "new_year":
                    startActivity(new Intent(getContext(), SubSplashNewYearActivity.class));
                    break;
                default:
                    startActivity(new Intent(getContext(), SubSplashFreeTrialActivity.class));
                    break;
            }
        }
    }

    public final void openUrl(String url) {
        Intent intent = new Intent(getContext(), WebsiteActivity.class);
        // The extra key is WebsiteActivity's canonical class name, so the receiving activity must
        // read the URL under that same key.
        intent.putExtra(WebsiteActivity.class.getCanonicalName(), url);
        // An ad is shown only when the global open-ads flag is set and the remote case for this
        // entry equals "yes". Otherwise the page opens at once. The case string must be non-null
        // for equals.
        if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("setting_page_browser_page").equals("yes")) {
            // The page event is logged only when an ad is already loaded, but showAd is called
            // either way.
            if (AdManager.getInstance().isAdLoaded()) {
                AnalyticsTracker.logPageEvent("home_page", "browser_page");
            }
            // The browser page is started from the ad callback, whether the ad completes or is
            // closed.
            AdManager.getInstance().showAd(new AdManager.AdCallback() {
                @Override
                public void onAdComplete() {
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
}

/*
 * Builds the "me" settings screen: it inflates a view binding, logs a screen view, sets which
 * sections show from membership and stored preferences, then wires every button. Taps open the
 * language picker for a result, an update dialog when remote config reports a newer version code,
 * a billing screen chosen by a remote config key, feedback, about, a rating dialog and an ad-gated
 * website. The inline star rating shares one field: the five star handlers write indexRate and the
 * rate-now handler reads it. onCreateView must assign binding before initView and clickButton run,
 * since both dereference it.
 */
package com.calbedor.tvcast.screenmirroring.ui.home;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentMeBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.interfaces.AppReviewListener;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog;
import com.calbedor.tvcast.screenmirroring.ui.setting.AboutUsActivity;
import com.calbedor.tvcast.screenmirroring.ui.setting.LanguageActivity;
import com.calbedor.tvcast.screenmirroring.ui.website.WebsiteActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

public class MeFragment extends Fragment {
    /**
     * Rating chosen in the inline star row: 0 means no star has been picked yet, and the star
     * handlers set it to 1 through 5. It is not reset after rate-now runs.
     */
    public int indexRate = 0;
    /**
     * Assigned in onCreateView. All other methods read views through it, so they only work after
     * inflation.
     */
    public FragmentMeBinding binding;
    /**
     * Registered in a field initializer so the registration happens while the fragment is being
     * constructed, before it is started. On RESULT_OK the callback throws NullPointerException if
     * the returned intent lacks the "languageChange" extra.
     */
    public final ActivityResultLauncher languageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Objects.requireNonNull(result.getData().getStringExtra("languageChange"));
            }
        }
    });

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container itself.
        binding = FragmentMeBinding.inflate(inflater, container, false);

        FirebaseUtil.logEventScreenView("me_page", "screen");

        initView();

        binding.btnVersion.setOnClickListener(view -> {
            // Returns the remote config long for this key, which is 0 when the key has no value,
            // so the dialog then stays hidden. Example: a remote value of 107 shows the dialog,
            // while 106 or less does nothing.
            long bigVersionCode = FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE");
            // 106 is this build's version code
            if (106L < bigVersionCode) {
                new UpdateDialog(requireActivity(), new UpdateDialog.OnClickListener() {
                    @Override
                    public void actionUpdate() {
                        // Both choices set the updated flag, so it records that the dialog was
                        // answered either way; only "update" goes on to open the store.
                        App.getPrefManager().setUpdatedApp(true);
                        Utils.openAppOnPlayStore(requireActivity());
                    }

                    @Override
                    public void actionCancel() {
                        App.getPrefManager().setUpdatedApp(true);
                    }
                }).show();
            }
        });

        binding.btnLanguage.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), LanguageActivity.class);
            languageLauncher.launch(intent);
        });

        // Goes through startWebsiteActivity, so non-members may see an interstitial before the
        // page opens.
        binding.btnPlayGame.setOnClickListener(view -> this.startWebsiteActivity("https://game-portal.example/"));

        clickButton();

        return binding.getRoot();
    }

    private void clickButton() {

        // The action runs when the ripple animation completes rather than on the raw tap. Both
        // analytics events fire even for members, but only non-members reach billing; initView
        // already hides this button for members.
        binding.btnPremium.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("me_page", "screen", "btn_premium");
                FirebaseUtil.logEventPurchasePosition("me_page", "btn_premium");
                if (!App.isVipMember()) {
                    startBillingActivity();
                }
            }
        });

        binding.btnFeedback.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("me_page", "screen", "btn_feedback");
            Utils.openBrowser(getContext(), getString(R.string.email_feedback));
        });

        binding.btnRateUs.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("me_page", "screen", "btn_rate_us");
            // Submitting from the dialog hides the inline rating row, since the user has rated by
            // another path; cancelling leaves the screen unchanged.
            Utils.showDialogRate(requireActivity(), "me", new AppReviewListener() {
                @Override
                public void onClickSubmitReview() {
                    binding.rateLayout.setVisibility(View.GONE);
                }

                @Override
                public void onClickCancelReview() {

                }
            });
        });

        binding.btnAboutUs.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("me_page", "screen", "btn_about_us");
            startActivity(new Intent(getContext(), AboutUsActivity.class));
            // Called right after startActivity so the slide animation applies to this transition.
            requireActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        });


        binding.btnRateNow.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Three cases. 0 only warns. 4 or 5 hides the row, clears the first-review flag,
                // stores the rating and opens the store page. 1 to 3 clears the flag and stores
                // the rating but leaves the row visible until the screen is rebuilt. Example:
                // after tapping the third star, indexRate is 3, so the user sees the thank-you
                // toast and no store page opens.
                if (indexRate == 0) {
                    Toast.makeText(getContext(), "You must choose star!", Toast.LENGTH_SHORT).show();
                } else if (indexRate >= 4) {
                    binding.rateLayout.setVisibility(View.GONE);
                    App.getPrefManager().setFirstReviewApp(false);
                    App.getPrefManager().setRatingAppIndex(indexRate);
                    // The market: URI needs an installed store app. If nothing can handle it,
                    // startActivity throws ActivityNotFoundException, and the catch opens the same
                    // package's web listing instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.calbedor.tvcast.screenmirroring"));
                        startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calbedor.tvcast.screenmirroring"));
                        startActivity(intent);
                    }
                } else {
                    App.getPrefManager().setFirstReviewApp(false);
                    App.getPrefManager().setRatingAppIndex(indexRate);
                    Toast.makeText(getContext(), "Thank you for rating app!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Each star handler sets indexRate to its own number n, lights stars 1 to n and dims the
        // rest, so the icons always match the stored value. Example: star 4 lights four icons and
        // dims the fifth.
        binding.btnRate1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 1;

                binding.ivRate1.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate2.setImageResource(R.drawable.ic_me_star);
                binding.ivRate3.setImageResource(R.drawable.ic_me_star);
                binding.ivRate4.setImageResource(R.drawable.ic_me_star);
                binding.ivRate5.setImageResource(R.drawable.ic_me_star);

            }
        });

        binding.btnRate2.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 2;

                binding.ivRate1.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate2.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate3.setImageResource(R.drawable.ic_me_star);
                binding.ivRate4.setImageResource(R.drawable.ic_me_star);
                binding.ivRate5.setImageResource(R.drawable.ic_me_star);
            }
        });

        binding.btnRate3.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 3;

                binding.ivRate1.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate2.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate3.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate4.setImageResource(R.drawable.ic_me_star);
                binding.ivRate5.setImageResource(R.drawable.ic_me_star);
            }
        });

        binding.btnRate4.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 4;

                binding.ivRate1.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate2.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate3.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate4.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate5.setImageResource(R.drawable.ic_me_star);
            }
        });

        binding.btnRate5.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 5;

                binding.ivRate1.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate2.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate3.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate4.setImageResource(R.drawable.ic_me_star_active);
                binding.ivRate5.setImageResource(R.drawable.ic_me_star_active);
            }
        });


    }

    private void initView() {
        // For members the label still changes, even though the premium button is hidden.
        if (App.isVipMember()) {
            binding.btnPremium.setVisibility(View.GONE);
            binding.tvButtonPremiumLabel.setText(getString(R.string.you_are_premium_member));
        } else {
            binding.btnPremium.setVisibility(View.VISIBLE);
            binding.tvButtonPremiumLabel.setText(getString(R.string.premium));
        }

        // The row shows only while the first-review flag is true. Rate-now clears that flag, so
        // the next time this view is created the row stays hidden.
        if (App.getPrefManager().isFirstReviewApp()) {
            binding.rateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rateLayout.setVisibility(View.GONE);
        }

        // App.SHOW_BUTTON_GAME decides whether the game entry is offered at all.
        if (App.SHOW_BUTTON_GAME) {
            binding.btnPlayGame.setVisibility(View.VISIBLE);
        } else {
            binding.btnPlayGame.setVisibility(View.GONE);

        }

        // The version label is a fixed string, separate from the version code compared in the
        // update check.
        binding.tvAppVersion.setText("v4.2.106");
    }

    private void startBillingActivity() {
        // The remote config value picks the screen. Any value other than the two listed cases,
        // including an empty one, falls to the standard 1 screen. Every branch sets
        // "from_splash_screen" to true on the intent.
        String billingActivityName = RemoteConfig.getString("button_premium_me");
        switch (billingActivityName) {
            case "billing_offer_screen":
                Intent intentBillingOffer = new Intent(requireActivity(), BillingOfferActivity.class);
                intentBillingOffer.putExtra("from_splash_screen", true);
                startActivity(intentBillingOffer);
                break;
            case "billing_standard_2_screen":
                Intent intentBilling2 = new Intent(requireActivity(), BillingStandard2Activity.class);
                intentBilling2.putExtra("from_splash_screen", true);
                startActivity(intentBilling2);
                break;
            default:
                Intent intentBilling1 = new Intent(requireActivity(), BillingStandard1Activity.class);
                intentBilling1.putExtra("from_splash_screen", true);
                startActivity(intentBilling1);
        }
    }

    private void startWebsiteActivity(String url) {
        Intent intent = new Intent(getContext(), WebsiteActivity.class);
        // The URL travels under an extra keyed by WebsiteActivity's canonical class name, so the
        // receiver must read it with that same key.
        intent.putExtra(WebsiteActivity.class.getCanonicalName(), url);
        // Members open the page at once. Non-members go through the interstitial manager, and the
        // activity starts only when its callback reports that navigation may continue.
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

}

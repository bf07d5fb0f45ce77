/*
 * Builds a settings screen that shows the current subscription state and sends taps to billing,
 * policy, rating and sharing actions. onCreate and onResume both call setupViews, which hides the
 * three status prompts, and then updatePremiumLabel, which fills tvLabelPremium from
 * purchaseViewModel.purchaseRecords and reveals any prompt a purchase calls for. btnPremiumClicked
 * later reads that label text to choose between buying and managing a plan, so its result depends
 * on what the purchase callback last wrote. Store pages are opened by skuObserver, which is handed
 * to billingViewModel.skuLiveData in onCreate.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.b.k.c_2;
import b.o.r;
import b.o.z;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.SMMultiDexApplication;

import screen.cast.app.core.billing.data.PurchaseRecord;
import screen.cast.app.core.billing.state.PurchaseStatus;
import screen.cast.app.core.util.LinkOpener;
import screen.cast.app.core.util.PlanLabels;
import screen.cast.app.core.viewmodel.BillingViewModel;
import screen.cast.app.core.viewmodel.PurchaseViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SMSettingActivity extends c_2 {
    @BindView(R.id.btnBack)
    public RippleView btnBack;
    @BindView(R.id.headerTitle)
    public TextView headerTitle;
    @BindView(R.id.btnPremium)
    public RippleView btnPremium;
    @BindView(R.id.btnTermsOfService)
    public RippleView btnTermsOfService;
    @BindView(R.id.btnPrivacyPolicy)
    public RippleView btnPrivacyPolicy;
    @BindView(R.id.btnRate)
    public RippleView btnRate;
    @BindView(R.id.btnShare)
    public RippleView btnShare;
    @BindView(R.id.btnRestoreMessage)
    public RippleView btnRestoreMessage;
    @BindView(R.id.tvRestoreMessage)
    public TextView tvRestoreMessage;
    @BindView(R.id.tvLabelPremium)
    public TextView tvLabelPremium;
    @BindView(R.id.btnGracePeriodMessage)
    public RippleView btnGracePeriodMessage;
    @BindView(R.id.btnAccountHoldMessage)
    public RippleView btnAccountHoldMessage;

    /**
     * Both view models are assigned in onCreate, before setupViews, the purchase callback or any
     * click handler can use them.
     */
    public BillingViewModel billingViewModel;
    public PurchaseViewModel purchaseViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);
        billingViewModel = z.a(this).a(BillingViewModel.class);
        purchaseViewModel = z.a(this).a(PurchaseViewModel.class);
// Create the observer which opens the Play Store subscriptions page.
        final r<String> skuObserver = new r<String>() {
            @Override
            public void a(final String sku) {
                // The URL depends on sku: null opens the general subscriptions list, while any
                // other value is added with this app's package name as query parameters. For
                // example, a sku of X gives ...subscriptions?sku=X&package= followed by the
                // package name.
                String url;
                if (sku == null) {
                    url = "https://play.google.com/store/account/subscriptions";
                } else {
                    url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, getApplicationContext().getPackageName());
                }
                // ACTION_VIEW with an https URI lets the system choose which installed app opens
                // the page.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        };

// Observe the LiveData, passing in this activity as the LifecycleOwner and the observer.
        billingViewModel.skuLiveData.h(SMSettingActivity.this, skuObserver);
        // setupViews runs before updatePremiumLabel so the prompts start hidden and only become
        // visible when a purchase record calls for them.
        setupViews();
        // Update the UI, in this case, a TextView.
        updatePremiumLabel();
    }


    /**
     * Turns purchase.purchaseTime, read as milliseconds since the epoch, into a date string in the
     * default date style, locale and time zone. The Long is unboxed when passed to
     * setTimeInMillis, so a null purchaseTime throws NullPointerException.
     */
    public final String formatDate(PurchaseRecord purchase) {
        Long purchaseDateMillis = purchase.purchaseTime;

        DateFormat sdf = SimpleDateFormat.getDateInstance();
        Calendar purchaseDate = Calendar.getInstance();
        purchaseDate.setTimeInMillis(purchaseDateMillis);

        return sdf.format(purchaseDate.getTime());
    }

    public final void updatePremiumLabel() {
        // The lambda receives the purchase list and rewrites the label and prompts each time it
        // runs. With several purchases, the label and the restore text end up showing the last
        // matching purchase in list order.
        purchaseViewModel.purchaseRecords.h(SMSettingActivity.this, purchases -> {
            // Update the UI
            if (purchases == null || purchases.isEmpty()) {
                // With no records, the app-wide flag set by SMSplashActivity picks between the
                // premium-account text and the offer text. btnPremiumClicked compares the label
                // against that same offer text.
                if(SMMultiDexApplication.getPremiumPurchased()){
                    tvLabelPremium.setText(getResources().getString(R.string.premium_account));
                } else{
                    tvLabelPremium.setText(getResources().getString(R.string.subscription_option_premium_message));
                }

            } else {
                // Positive - we have a subscription!
                for (PurchaseRecord purchase : purchases) {
                    // A purchase with a null sku, or with a sku matching none of the three ids,
                    // leaves the label holding whatever text it had before.
                    if (purchase.sku != null) {
                        String sku = purchase.sku;
                        if (SMMultiDexApplication.basicSkuId.equals(sku)) {
                            tvLabelPremium.setText(PlanLabels.basicPlanLabel(getResources(), purchase));
                        } else if (SMMultiDexApplication.sixMonthsSkuId.equals(sku)) {
                            tvLabelPremium.setText(PlanLabels.sixMonthsPlanLabel(getResources(), purchase));
                        } else if (SMMultiDexApplication.premiumSkuId.equals(sku)) {
                            tvLabelPremium.setText(PlanLabels.premiumPlanLabel(getResources(), purchase));
                        }
                    }
                    // 3. Update Show restore message
                    if (PurchaseStatus.isSubscriptionRestore(purchase)) {
                        // Show prompt
                        btnRestoreMessage.setVisibility(View.VISIBLE);
                        // The date comes from this purchase's purchaseTime, so if several
                        // purchases are in restore state, the last one's date remains in
                        // tvRestoreMessage.
                        String restoreDate = formatDate(purchase);
                        tvRestoreMessage.setText(getResources().getString(R.string.restore_message_with_date, restoreDate));
                    }

                    // 4. Update Show grace period
                    if (PurchaseStatus.isGracePeriod(purchase)) {
                        // Show prompt
                        btnGracePeriodMessage.setVisibility(View.VISIBLE);
                    }
                    // 5. Update Show account hold
                    if (PurchaseStatus.isAccountHold(purchase)) {
                        // Show prompt
                        btnAccountHoldMessage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The purchase callback only ever makes the three prompts visible. This reset is what hides a
     * prompt again once its condition no longer holds, which is why it must run before each label
     * update.
     */
    public final void setupViews() {
        btnBack.setVisibility(View.VISIBLE);
        headerTitle.setText(getResources().getString(R.string.setting));
        btnRestoreMessage.setVisibility(View.GONE);
        btnGracePeriodMessage.setVisibility(View.GONE);
        btnAccountHoldMessage.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume repeats the reset and label update, so the screen is redrawn after returning
        // from another activity such as the store page or SMBillingActivity.
        setupViews();
        // Update the UI, in this case, a TextView.
        updatePremiumLabel();
    }

    @OnClick(R.id.btnBack)
    public void btnBackClicked() {
        // Every click handler here sets a ripple-complete listener instead of acting at once, so
        // the action runs in onComplete after the RippleView finishes its ripple. The listener is
        // set again on each click.
        btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btnPremium)
    public void btnPremiumClicked() {
        btnPremium.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // An exact match with the offer string means no plan is known, so the user is sent
                // to SMBillingActivity. Any other text, such as a plan label or the
                // premium-account text, opens subscription management instead.
                if (tvLabelPremium.getText().equals(getResources().getString(R.string.subscription_option_premium_message))) {
                    startActivity(new Intent(SMSettingActivity.this, SMBillingActivity.class));
                } else {
                    billingViewModel.openSubscriptionManagement();
                }
            }
        });
    }

    @OnClick(R.id.btnTermsOfService)
    public void btnTermsOfServiceClicked() {
        btnTermsOfService.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                LinkOpener.openLink(SMSettingActivity.this, getString(R.string.link_policy));
            }
        });
    }

    @OnClick(R.id.btnPrivacyPolicy)
    public void btnPrivacyPolicyClicked() {
        btnPrivacyPolicy.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                LinkOpener.openLink(SMSettingActivity.this, getString(R.string.link_policy));
            }
        });
    }

    @OnClick(R.id.btnRate)
    public void btnRateClicked() {
        btnRate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // rate
                try {
                    // The market: URI is tried first so an installed store app can open the
                    // listing. If starting it throws, for example with ActivityNotFoundException
                    // when no app handles market: links, the same listing is opened through the
                    // https URL.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.example.screencast"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.screencast"));
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.btnShare)
    public void btnShareClicked() {
        btnShare.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // share
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String msgShare = "Connect to TV allows you to mirror phone screen to your Smart TV: https://play.google.com/store/apps/details?id=com.example.screencast";
                sendIntent.putExtra(Intent.EXTRA_TEXT, msgShare);
                sendIntent.setType("text/plain");
                // createChooser wraps the plain-text ACTION_SEND intent so the user picks a
                // sharing app, with "Share" as the chooser title.
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
    }

    @OnClick(R.id.btnRestoreMessage)
    public void btnRestoreMessageClicked() {
        btnRestoreMessage.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The restore and grace-period prompts both make the same subscription-management
                // call that btnPremium uses when a plan is shown.
                billingViewModel.openSubscriptionManagement();
            }
        });
    }

    @OnClick(R.id.btnGracePeriodMessage)
    public void btnGracePeriodMessageClicked() {
        btnGracePeriodMessage.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                billingViewModel.openSubscriptionManagement();
            }
        });
    }

    @OnClick(R.id.btnAccountHoldMessage)
    public void btnAccountHoldMessageClicked() {
        btnAccountHoldMessage.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The account-hold prompt is the only one that calls openAccountHoldFlow rather
                // than openSubscriptionManagement.
                billingViewModel.openAccountHoldFlow();
            }
        });
    }

}

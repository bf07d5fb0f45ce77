/*
 * Shows a subscription offer screen: it fills the price texts, auto-scrolls a carousel of repeated
 * benefit items, and keeps the close button disabled behind a five-second countdown. Button clicks
 * log analytics and start a purchase through one of two view models. Their purchaseLiveData
 * observers set static purchase fields on PageMultiDexApplication and launch the billing flow,
 * while purchase lists from billingClientLifecycle are handed to purchaseViewModel. A broadcast
 * receiver, registered in onResume and removed in onStop, reacts to the successful-purchase action
 * by granting VIP status and opening MainActivity. Closing and going back depend on sourcePage and
 * the splash-ad settings.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.SubSplashXmasBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.BillingDescItem;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingClientLifecycle;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingInAppClientLifecycle;

import e3.AppBaseActivity;

import g5.AdManager;
import g5.AnalyticsTracker;
import g5.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import t5.ConsumableViewModel;
import t5.InAppViewModel;
import t5.SubscriptionViewModel;

import u5.BillingDescAdapter;

public class SubSplashXmasActivity extends AppBaseActivity {

    /**
     * countdownTimer gates the close button and carouselTimer drives auto-scrolling; onDestroy
     * cancels both so no tick reaches the views after destruction.
     */
    private CountDownTimer countdownTimer, carouselTimer;
    private SubscriptionViewModel viewModel;
    private InAppViewModel inAppViewModel;
    private ConsumableViewModel purchaseViewModel;
    /**
     * Both billing lifecycles come from the application object in observeViewModels and are added
     * as observers of this activity's lifecycle; the LiveData observers start purchases through
     * their launchBillingFlow.
     */
    private BillingClientLifecycle billingClientLifecycle;
    private BillingInAppClientLifecycle inAppBillingLifecycle;
    /**
     * Inflated in onCreate before any setup method runs; every other method reads its views
     * through it.
     */
    private SubSplashXmasBinding binding;

    // BroadcastReceiver để lắng nghe mua hàng thành công
    private BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                onPurchaseSuccess();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be the content view before ButterKnife.bind attaches the @OnClick
        // methods through SubSplashXmasActivity_ViewBinding, and before the setup methods read
        // views.
        binding = SubSplashXmasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        // Ghi nhận sự kiện hiển thị màn hình SubSplashXmasActivity
        AnalyticsTracker.logScreenView("subscription_splash_xmas_page", "screen");

        //Đánh dấu là không hiển thị subscription splash
        PageMultiDexApplication.getPreferences().setSplashShown(false);

        // setupPriceTexts also starts the close countdown, so the close button is disabled from
        // the start until the timer finishes.
        setupPriceTexts();
        setupCarousel();
        // The click handlers use viewModel and inAppViewModel, which are assigned only here.
        observeViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (carouselTimer != null) carouselTimer.cancel();
        if (countdownTimer != null) countdownTimer.cancel();

        // Pairs with onStart, which sets the flag back to false when the activity is started
        // again.
        PageMultiDexApplication.setAppInBackground(true);
        //Đánh dấu không phải là subscription visible
        PageMultiDexApplication.getPreferences().setSubscriptionVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Đăng ký broadcast receiver khi Activity hiển thị
        if (purchaseReceiver == null) {
            purchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        onPurchaseSuccess();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        ContextCompat.registerReceiver(this, purchaseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageMultiDexApplication.setAppInBackground(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hủy đăng ký broadcast receiver khi Activity bị ẩn
        if (purchaseReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is only printed, and the field is cleared either way.
            try {
                unregisterReceiver(purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseReceiver = null;
        }
    }

    /**
     * Khởi tạo và thiết lập carousel hiển thị mô tả lợi ích dịch vụ.
     */
    private void setupCarousel() {
        BillingDescAdapter adapter = new BillingDescAdapter(this);
        BillingDescItem item1 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem item2 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem item3 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem item4 = new BillingDescItem(getString(R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem item5 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);

        // The loop runs 5001 times (i from 0 to 5000), and (i + 5) % 5 equals i % 5. So index 0
        // holds item1, index 4 holds item5 and index 5 holds item1 again, giving room to scroll
        // far in either direction from the middle.
        List<BillingDescItem> items = new ArrayList<>();
        for (int i = 0; i <= 5000; i++) {
            switch ((i + 5) % 5) {
                case 0:
                    items.add(item1);
                    break;
                case 1:
                    items.add(item2);
                    break;
                case 2:
                    items.add(item3);
                    break;
                case 3:
                    items.add(item4);
                    break;
                case 4:
                    items.add(item5);
                    break;
            }
        }
        adapter.setItems(items);
        binding.carousel.setAdapter(adapter);
        binding.carousel.setSlideOnFling(true);
        binding.carousel.setAdapter(adapter);
        // Starting at 2500 leaves about 2500 items on each side; 2500 % 5 = 0, so the first item
        // shown is item1.
        binding.carousel.scrollToPosition(2500);
        binding.carousel.setItemTransitionTimeMillis(600);
        binding.carousel.setItemTransformer(new gb.c_2.a_2()
                .b(0.8f)
                .a());

        // Runs for 1,000,000,000 ms (about 11.5 days) and ticks every 1200 ms. Each tick posts
        // scrollToNextItem to the main looper with no delay. onFinish is empty, so scrolling stops
        // when the duration runs out.
        carouselTimer = new CountDownTimer(1000000000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToNextItem();
                    }
                }, 0);
            }

            @Override
            public void onFinish() {

            }
        };
        // CountDownTimer ticks once as soon as it starts, so the first automatic scroll comes
        // about 1200 ms after setup.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                carouselTimer.start();
            }
        }, 1200);
    }

    /**
     * Thiết lập hiển thị giá tiền cho các lựa chọn đăng ký.
     */
    private void setupPriceTexts() {
        // Starting the countdown here disables the close button before the prices are filled; a
        // repeat call restarts the full five seconds.
        startCloseCountdown();
        NetworkUtils.showBanner(binding.bannerContainer);

        // Each resource string may contain a #### placeholder, which is replaced by a price from
        // preferences and then rendered as compact HTML. An empty resource is skipped, and the
        // view keeps its layout text. For example, a template such as "then #### per month" with a
        // stored price of 4.99 becomes "then 4.99 per month".
        String trialText = getResources().getString(R.string.button_free_trial_desc);
        if (!trialText.equals("")) {
            trialText = trialText.replace("####", PageMultiDexApplication.getPreferences().getTrialPrice());
            binding.trialDescText.setText(Html.fromHtml(trialText, Html.FROM_HTML_MODE_COMPACT));
        }
        String monthlyText = getResources().getString(R.string.button_monthly_desc);
        if (!monthlyText.equals("")) {
            monthlyText = monthlyText.replace("####", PageMultiDexApplication.getPreferences().getMonthlyPrice());
            binding.monthlyDescText.setText(Html.fromHtml(monthlyText, Html.FROM_HTML_MODE_COMPACT));
        }
        String lifetimeText = getString(R.string.button_lifetime_desc);
        if (!lifetimeText.equals("")) {
            lifetimeText = lifetimeText.replace("####", PageMultiDexApplication.getPreferences().getLifetimePrice());
            binding.lifetimeDescText.setText(Html.fromHtml(lifetimeText, Html.FROM_HTML_MODE_COMPACT));
        }

        // The terms text is filled with the trial price, not the monthly or lifetime price.
        String termsText = getResources().getString(R.string.subscription_terms);
        if (!termsText.equals("")) {
            termsText = termsText.replace("####", PageMultiDexApplication.getPreferences().getTrialPrice());
            binding.termsText.setText(Html.fromHtml(termsText, Html.FROM_HTML_MODE_COMPACT));
        }

    }

    /**
     * Đăng ký các observer ViewModel để nhận dữ liệu từ thanh toán trong ứng dụng.
     */
    private void observeViewModels() {
        // Both lifecycles are fetched and registered before the observers below, which call their
        // launchBillingFlow.
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);

        // Đăng ký Billing in app
        inAppBillingLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(inAppBillingLifecycle);


        // ViewModelProviders scopes the three view models to this activity, so the same instances
        // survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        inAppViewModel = ViewModelProviders.of(this).get(InAppViewModel.class);
        purchaseViewModel = ViewModelProviders.of(this).get(ConsumableViewModel.class);

        // Xác định trạng thái người dùng
        PageMultiDexApplication.setVipStatus(viewModel.hasActiveSubscription() || PageMultiDexApplication.getPreferences().isPremiumUser());
        // For each non-null value, static fields record a purchase started from this page with
        // type subscription, and a click event named after currentSku is logged.
        // resetPurchaseState is then called, and the value goes to
        // billingClientLifecycle.launchBillingFlow.
        viewModel.purchaseLiveData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                handleBillingResult((b_2) obj);
            }

            private void handleBillingResult(b_2 billingResult) {
                if (billingResult != null) {
                    PageMultiDexApplication.purchaseSuccessFlag = Boolean.TRUE;
                    PageMultiDexApplication.purchaseSourcePage = "subscription_splash_xmas_page";
                    PageMultiDexApplication.purchaseType = "subscription";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.resetPurchaseState();
                    billingClientLifecycle.launchBillingFlow(SubSplashXmasActivity.this, billingResult);
                }
            }
        });

        // Null lists are ignored; every purchase in a non-null list goes to consumePurchases.
        billingClientLifecycle.purchasesSignal.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                handlePurchaseList(purchases);
            }

            private void handlePurchaseList(List<Purchase> purchases) {
                if (purchases != null) {
                    consumePurchases(purchases);
                }
            }
        });

        // InAppViewModel
        inAppViewModel.purchaseLiveData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                handleBillingResult((b_2) obj);
            }

            // Same sequence as the subscription observer, except that purchaseType is
            // one_time_payment and the flow is launched through inAppBillingLifecycle.
            private void handleBillingResult(b_2 billingResult) {
                if (billingResult != null) {
                    PageMultiDexApplication.purchaseSuccessFlag = Boolean.TRUE;
                    PageMultiDexApplication.purchaseSourcePage = "subscription_splash_xmas_page";
                    PageMultiDexApplication.purchaseType = "one_time_payment";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.resetPurchaseState();
                    inAppBillingLifecycle.launchBillingFlow(SubSplashXmasActivity.this, billingResult);
                }
            }
        });

    }

    /**
     * Chuyển thông tin của từng đơn mua cho purchaseViewModel.
     */
    private void consumePurchases(List<Purchase> purchases) {
        // Each purchase yields one consumeProduct call, using the first element of the list from
        // k() and the value of h(); get(0) needs that list to have at least one element.
        for (Purchase purchase : purchases) {
            String productId = purchase.k().get(0);
            String purchaseToken = purchase.h();
            purchaseViewModel.consumeProduct(productId, purchaseToken);
        }
    }

    /**
     * Xử lý logic sau khi người dùng mua hàng thành công.
     */
    private void onPurchaseSuccess() {
        Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setVipStatus(true);
        // Only the lifetime and annual SKUs persist the premium flag; any other SKU sets VIP
        // status through setVipStatus and leaves the stored flag unchanged.
        if (PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.lifetimeSku) || PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.annualSku)) {
            PageMultiDexApplication.getPreferences().setPremiumStatus(true);
        }
        startMainActivity();
    }

    /**
     * Cuộn đến mục tiếp theo trong carousel mô tả lợi ích dịch vụ.
     */
    private void scrollToNextItem() {
        try {
            // At position 4999 the carousel smooth-scrolls back to 0, crossing the whole list;
            // otherwise it moves one item forward. Exceptions are caught and printed, so a failed
            // scroll does not stop later ticks.
            if (binding.carousel.getCurrentItem() == 4999) {
                binding.carousel.smoothScrollToPosition(0);
            } else binding.carousel.smoothScrollToPosition(binding.carousel.getCurrentItem() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bắt đầu đếm ngược để hiển thị nút đóng.
     */
    private void startCloseCountdown() {
        // Hủy đếm ngược cũ nếu còn
        if (countdownTimer != null) {
            // Cancelling first stops an earlier timer from re-enabling the button or writing to
            // the countdown text.
            countdownTimer.cancel();
        }
        binding.closeButton.setEnabled(false);
        countdownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so adding 1 rounds up: 4999 ms left shows 5, and 999
                // ms shows 1.
                int secondsLeft = (int) (millisUntilFinished / 1000) + 1;
                binding.countdownText.setText(String.valueOf(secondsLeft));
            }

            // The close container appears only here, and onBackPressed checks its visibility
            // before allowing back.
            public void onFinish() {
                binding.countdownContainer.setVisibility(View.INVISIBLE);
                binding.closeContainer.setVisibility(View.VISIBLE);
                binding.closeButton.setEnabled(true);
            }
        };

        countdownTimer.start();
    }

    @OnClick
    public void btnCloseClicked() {
        // A click only installs a ripple-complete listener, and the close logic runs when the
        // ripple animation completes. Coming from notification_page opens MainActivity; any other
        // source goes through showInterstitialAd.
        binding.closeButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_close_sub");
                AnalyticsTracker.logEvent("ct_close_sub_splash");
                AnalyticsTracker.logScreenEvent("subscription_splash_xmas_page", "screen", "btn_close_sub_splash");
                AnalyticsTracker.logButtonClick("subscription_splash_xmas_page", "btn_x", "subscription_splash");
                if (PageMultiDexApplication.sourcePage.equals("notification_page")) {
                    startMainActivity();
                } else showInterstitialAd();
            }
        });
    }

    /**
     * Hiển thị quảng cáo toàn màn hình nếu điều kiện cho phép, sau đó quay lại.
     */
    private void showInterstitialAd() {
        // The interstitial is shown only when the splash case is 5, open ads are allowed and
        // splash ads are enabled. Every branch ends with the base class's back handling.
        if (PageMultiDexApplication.getSplashCase() == 5 && PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getPreferences().isSplashAdEnabled()) {
            AdManager.getInstance().showInterstitial(new AdManager.AdListener() {
                @Override
                public void onAdFinished() {
                    // The qualified super call skips this class's onBackPressed override, whose
                    // splash-case-5 branch would otherwise ignore the back press.
                    SubSplashXmasActivity.super.onBackPressed();
                }

                @Override
                public void onAdClosed() {
                    SubSplashXmasActivity.super.onBackPressed();
                }
            }, SubSplashXmasActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Chuyển người dùng đến MainActivity.
     */
    private void startMainActivity() {
        // The intent has no flags, so this activity stays in the back stack below MainActivity.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    @OnClick
    public void btnTrial3DaysClicked() {
        // Free trial and monthly both go through viewModel.subscribe with their own SKU;
        // lastClickedButton records which button started the purchase.
        binding.trial3DaysButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_free_trial");
                AnalyticsTracker.logEvent("ct_click_free_trial_subscription_splash");
                AnalyticsTracker.logScreenEvent("subscription_splash_xmas_page", "screen", "btn_free_trial");
                AnalyticsTracker.logButtonClick("subscription_splash_xmas_page", "btn_start_free_trial", "subscription_splash");
                PageMultiDexApplication.lastClickedButton = "btn_free_trial";
                viewModel.subscribe(PageMultiDexApplication.freeTrialSku);
            }
        });
    }

    @OnClick
    public void btnBuyMonthlyClicked() {
        binding.buyMonthlyButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_monthly");
                AnalyticsTracker.logEvent("ct_click_monthly_subscription_splash");
                AnalyticsTracker.logScreenEvent("subscription_splash_xmas_page", "screen", "btn_monthly");
                AnalyticsTracker.logButtonClick("subscription_splash_xmas_page", "btn_monthly", "subscription_splash");
                PageMultiDexApplication.lastClickedButton = "btn_monthly";
                viewModel.subscribe(PageMultiDexApplication.monthlySku);
            }
        });
    }

    @OnClick
    public void btnBuyLifetimeClicked() {
        // Lifetime is bought through inAppViewModel.purchaseInApp, so its result arrives on the
        // one-time-payment observer rather than the subscription one.
        binding.buyLifetimeButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_lifetime");
                AnalyticsTracker.logEvent("ct_click_life_time_subscription_splash");
                AnalyticsTracker.logScreenEvent("subscription_splash_xmas_page", "screen", "btn_lifetime");
                AnalyticsTracker.logButtonClick("subscription_splash_xmas_page", "btn_lifetime", "subscription_splash");
                PageMultiDexApplication.lastClickedButton = "btn_lifetime";
                inAppViewModel.purchaseInApp(PageMultiDexApplication.lifetimeSku);
            }
        });
    }

    @OnClick
    public void btnLoadMoreClicked() {
        binding.loadMoreButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Hiding the button and allowing up to 100 lines expands the terms text; the
                // visibility check makes a later ripple completion do nothing.
                if (binding.loadMoreButton.getVisibility() == View.VISIBLE) {
                    binding.loadMoreButton.setVisibility(View.GONE);
                    binding.termsText.setMaxLines(100);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the countdown has shown the close container. After that,
        // notification_page opens MainActivity, splash case 5 with splash ads enabled keeps the
        // user here, and any other case uses the default back behaviour. Unlike the close button,
        // this path never shows an interstitial.
        if (binding.closeContainer.getVisibility() == View.VISIBLE) {
            if (PageMultiDexApplication.sourcePage.equals("notification_page")) {
                startMainActivity();
            } else {
                if (PageMultiDexApplication.getSplashCase() == 5 && PageMultiDexApplication.getPreferences().isSplashAdEnabled()) {
                    // Bỏ qua nút quay lại
                } else {
                    super.onBackPressed();
                }
            }
        }
    }
}

/*
 * Shows a purchase screen with three offers whose product ids come from RemoteConfig: a yearly
 * subscription behind the free-trial button, a monthly subscription and a one-time lifetime
 * product. onCreate inflates the view binding, logs a screen view, then runs initView, initData
 * and clickButton in that order, so the id fields are filled before any purchase listener can read
 * them. Price texts are filled in whenever the view model's product-detail LiveData emits. A timer
 * steps a looping feature carousel, and the close button stays disabled during a five-second
 * countdown; onDestroy cancels both timers.
 */
package com.calbedor.tvcast.screenmirroring.ui.billing;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.android.billingclient.api.ProductDetails;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.BillingDescItem;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityBillingStandard2Binding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.adapter.BillingAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class BillingStandard2Activity extends BillingBaseActivity {

    /**
     * Assigned in onCreate before any other method runs; every view access in this class goes
     * through it.
     */
    public ActivityBillingStandard2Binding binding;

    /**
     * Steps the carousel forward; built in initData, started 1200 ms later, cancelled in
     * onDestroy.
     */
    public CountDownTimer mCountDownTimer;
    /**
     * Five-second countdown that keeps the close button disabled; created in startTimerClose.
     */
    public CountDownTimer mCountDownTimerClose;

    /**
     * The three product ids are empty until initView reads them from RemoteConfig, and the click
     * handlers pass them unchanged to the billing view model.
     */
    public String yearlyProductId = "";
    public String monthlyProductId = "";
    public String oneTimeProductId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingStandard2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("subscription_splash_life_time_page", "screen");
        initView();
        initData();
        clickButton();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timers stops their callbacks from touching the binding of a destroyed
        // activity.
        super.onDestroy();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        if (mCountDownTimerClose != null)
            mCountDownTimerClose.cancel();
    }

    private void clickButton() {
        // The callback is enabled from the start, so a back press reaches closeScreen even while
        // btnClose is still disabled by the close countdown.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });

        binding.btnClose.setOnClickListener(view -> closeScreen());

        // The free-trial button subscribes to the yearly product id. The analytics events and the
        // static button id are set before the purchase flow starts.
        binding.btnTrial3Days.setOnClickListener(view -> {
            FirebaseUtil.logEvent("click_buy_sub_free_trial");
            FirebaseUtil.logEvent("ct_click_free_trial_subscription_splash");
            FirebaseUtil.logEventSelectButton("subscription_splash_life_time_page", "screen", "btn_free_trial");
            FirebaseUtil.logEventSubscription("subscription_splash_life_time_page", "btn_start_free_trial", "subscription_splash");
            App.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_free_trial";
            billingViewModel.subscribe(BillingStandard2Activity.this, yearlyProductId);
        });


        binding.btnBuyMonthly.setOnClickListener(view -> {
            FirebaseUtil.logEvent("click_buy_sub_monthly");
            FirebaseUtil.logEvent("ct_click_monthly_subscription_splash");
            FirebaseUtil.logEventSelectButton("subscription_splash_life_time_page", "screen", "btn_monthly");
            FirebaseUtil.logEventSubscription("subscription_splash_life_time_page", "btn_monthly", "subscription_splash");
            App.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_monthly";
            billingViewModel.subscribe(BillingStandard2Activity.this, monthlyProductId);
        });

        // Lifetime is a one-time product, so it uses buyInAppProduct rather than subscribe.
        binding.btnBuyLifetime.setOnClickListener(view -> {
            FirebaseUtil.logEvent("click_buy_sub_lifetime");
            FirebaseUtil.logEvent("ct_click_life_time_subscription_splash");
            FirebaseUtil.logEventSelectButton("subscription_splash_life_time_page", "screen", "btn_lifetime");
            FirebaseUtil.logEventSubscription("subscription_splash_life_time_page", "btn_lifetime", "subscription_splash");
            App.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_lifetime";
            billingViewModel.buyInAppProduct(BillingStandard2Activity.this, oneTimeProductId);
        });


        // Hides the "load more" button and lifts the policy text's line limit to 100, so the full
        // terms show; after that the button is gone and cannot fire again.
        binding.btnLoadMore.setOnClickListener(view -> {
            if (binding.btnLoadMore.getVisibility() == View.VISIBLE) {
                binding.btnLoadMore.setVisibility(View.GONE);
                binding.tvPolicyDesc.setMaxLines(100);
            }
        });

    }

    private void initView() {
        // The close countdown starts first, so the close button is disabled before any other setup
        // runs.
        startTimerClose();

        Utils.translate(binding.ivMoveLifetime);

        yearlyProductId = RemoteConfig.getString("billing_standard_2_yearly_product_id");
        monthlyProductId = RemoteConfig.getString("billing_standard_2_monthly_product_id");
        oneTimeProductId = RemoteConfig.getString("billing_standard_2_one_time_product_id");

        // The yearly price feeds two texts, the free-trial caption and the subscription terms;
        // each replaces the "####" placeholder in its string resource.
        billingViewModel.getSubscriptionProductDetailsLiveData(yearlyProductId).observe(this, productDetails -> {
            String price = billingViewModel.getSubscriptionOriginalPrice(productDetails.getProductId());

            String descPrice = getResources().getString(R.string.button_free_trial_desc);
            // A template that resolves to an empty string is skipped, so the view keeps its layout
            // text.
            if (!descPrice.equals("")) {
                descPrice = descPrice.replace("####", price);
                binding.tvFreeTrialDesc.setText(descPrice);
            }

            String descPriceTerm = getResources().getString(R.string.subscription_terms);
            if (!descPriceTerm.equals("")) {
                descPriceTerm = descPriceTerm.replace("####", price);
                binding.tvPolicyDesc.setText(descPriceTerm);
            }
        });

        billingViewModel.getSubscriptionProductDetailsLiveData(monthlyProductId).observe(this, productDetails -> {
            String descPrice = getResources().getString(R.string.button_monthly_desc);
            if (!descPrice.equals("")) {
                String price = billingViewModel.getSubscriptionOriginalPrice(productDetails.getProductId());
                descPrice = descPrice.replace("####", price);
                binding.tvSubtitleBillingMonthly.setText(descPrice);
            }
        });

        // The lifetime offer observes in-app product details and uses getInAppPrice, unlike the
        // two subscription observers above.
        billingViewModel.getInAppProductDetailsLiveData(oneTimeProductId).observe(this, productDetails -> {
            String descPrice = getString(R.string.button_lifetime_desc);
            if (!descPrice.equals("")) {
                String price = billingViewModel.getInAppPrice(productDetails.getProductId());
                descPrice = descPrice.replace("####", price);
                binding.tvSubtitleBillingLifetime.setText(descPrice);
            }
        });
    }

    private void initData() {
        BillingAdapter adapter = new BillingAdapter(this);
        BillingDescItem billingDescItem1 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem billingDescItem2 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem billingDescItem3 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem billingDescItem4 = new BillingDescItem(getString(R.string.billing_desc_05 - R.string.billing_desc_05 + R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem billingDescItem5 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);

        // Repeat the five items many times so the carousel appears endless
        List<BillingDescItem> billingDescItems = new ArrayList<>();
        // Builds 5001 entries (i from 0 to 5000); (i + 5) % 5 equals i % 5, so the five items
        // repeat in order. For example, i = 7 gives position 2, which adds the third item.
        for (int i = 0; i <= 5000; i++) {
            int position = (i + 5) % 5;
            if (position == 0) {
                billingDescItems.add(billingDescItem1);
            } else if (position == 1) {
                billingDescItems.add(billingDescItem2);
            } else if (position == 2) {
                billingDescItems.add(billingDescItem3);
            } else if (position == 3) {
                billingDescItems.add(billingDescItem4);
            } else {
                billingDescItems.add(billingDescItem5);
            }
        }

        adapter.setBillingDescItems(billingDescItems);
        binding.pickerScrollView.setAdapter(adapter);

        binding.pickerScrollView.setSlideOnFling(true);
        binding.pickerScrollView.setAdapter(adapter);
        // Starting in the middle lets the user swipe both ways without reaching an end; 2500 % 5
        // is 0, so the first item is shown first.
        binding.pickerScrollView.scrollToPosition(2500);
        // Each slide takes 600 ms, and neighbouring items shrink to 80% of full size.
        binding.pickerScrollView.setItemTransitionTimeMillis(600);
        binding.pickerScrollView.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());

        // The very long duration makes the timer act as a repeater that ticks every 1200 ms;
        // onFinish does nothing.
        mCountDownTimer = new CountDownTimer(1000000000, 1200) {
            @Override
            public void onTick(long l) {
                // Each tick posts the scroll to the main looper with no delay, so the view is
                // always touched on the UI thread.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition();
                    }
                }, 0);
            }

            @Override
            public void onFinish() {

            }
        };

        // The first tick is held back 1200 ms, giving the initial position time to show before
        // auto-scrolling begins.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mCountDownTimer.start();
            }
        }, 1200);
    }

    private void startTimerClose() {
        // Cancels any running countdown before building a new one, so two countdowns never update
        // tvClose at once.
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
        binding.btnClose.setEnabled(false);
        mCountDownTimerClose = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded up. A tick at 4999 ms shows 4 + 1 = 5, and one
                // at 999 ms shows 0 + 1 = 1.
                binding.tvClose.setText("" + (millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the number layout is replaced by the close icon and the
                // button is enabled.
                binding.closeLayout.setVisibility(View.INVISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        }.start();
    }

    private void scrollToPosition() {
        try {
            // Moves one item forward per tick; at index 4999 it jumps back to index 0 instead.
            if (binding.pickerScrollView.getCurrentItem() == 4999) {
                binding.pickerScrollView.smoothScrollToPosition(0);
            } else {
                binding.pickerScrollView.smoothScrollToPosition(binding.pickerScrollView.getCurrentItem() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

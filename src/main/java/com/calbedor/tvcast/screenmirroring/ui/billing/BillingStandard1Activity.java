/*
 * Offers yearly (free-trial button), monthly and weekly plans, with an auto-advancing carousel of
 * five feature cards and a five-second wait before the close button works. initView starts the
 * close timer, reads the three product ids from remote config and fills in each plan's text when
 * its product details arrive. initData builds the carousel and its scroll timer. clickButton wires
 * each buy button to subscribe with the matching id. Both timers are cancelled in onDestroy.
 */
package com.calbedor.tvcast.screenmirroring.ui.billing;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.BillingDescItem;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityBillingStandard1Binding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.adapter.BillingAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class BillingStandard1Activity extends BillingBaseActivity {
    public ActivityBillingStandard1Binding binding;

    /**
     * Long-running timer whose ticks advance the carousel by one card.
     */
    public CountDownTimer mCountDownTimer;
    public CountDownTimer mCountDownTimerClose;

    /**
     * These ids are set in initView from remote config before clickButton attaches the listeners
     * that read them.
     */
    public String yearlyProductId;
    public String monthlyProductId;
    public String weeklyProductId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingStandard1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseUtil.logEventScreenView("subscription_splash_weekly_page", "screen");
        initView();
        initData();
        clickButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
    }

    private void clickButton() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });

        binding.btnClose.setOnClickListener(view -> closeScreen());

        // The free-trial button subscribes to the yearly product id.
        binding.btnTrial3Days.setOnClickListener(v -> {
            FirebaseUtil.logEvent("click_buy_sub_free_trial");
            FirebaseUtil.logEvent("ct_click_free_trial_subscription_splash");
            FirebaseUtil.logEventSelectButton("subscription_splash_weekly_page", "screen", "btn_free_trial");
            FirebaseUtil.logEventSubscription("subscription_splash_weekly_page", "btn_start_free_trial", "subscription_splash");
            App.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_free_trial";
            billingViewModel.subscribe(BillingStandard1Activity.this, yearlyProductId);
        });

        binding.btnBuyMonthly.setOnClickListener(v -> {
            FirebaseUtil.logEvent("click_buy_sub_monthly");
            FirebaseUtil.logEvent("ct_click_monthly_subscription_splash");
            FirebaseUtil.logEventSelectButton("subscription_splash_weekly_page", "screen", "btn_monthly");
            FirebaseUtil.logEventSubscription("subscription_splash_weekly_page", "btn_monthly", "subscription_splash");
            App.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_monthly";
            billingViewModel.subscribe(BillingStandard1Activity.this, monthlyProductId);
        });

        binding.btnBuyWeekly.setOnClickListener(v -> {
            FirebaseUtil.logEvent("click_buy_sub_weekly");
            FirebaseUtil.logEvent("ct_click_weekly_subscription_splash");
            FirebaseUtil.logEventSelectButton("subscription_splash_weekly_page", "screen", "btn_weekly");
            FirebaseUtil.logEventSubscription("subscription_splash_weekly_page", "btn_weekly", "subscription_splash");
            App.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_weekly";
            billingViewModel.subscribe(BillingStandard1Activity.this, weeklyProductId);
        });

        // Expanding reveals the terms text and hides the button, so it acts only once.
        binding.btnLoadMore.setOnClickListener(v -> {
            if (binding.btnLoadMore.getVisibility() == View.VISIBLE) {
                binding.btnLoadMore.setVisibility(View.GONE);
                // Raising the line limit to 100 shows the whole terms text, as long as it fits in
                // that many lines.
                binding.tvPolicyDesc.setMaxLines(100);
            }
        });
    }

    private void initView() {
        startTimerClose();
        Utils.translate(binding.ivMoveTrial3Days);

        yearlyProductId = RemoteConfig.getString("billing_standard_1_yearly_product_id");
        monthlyProductId = RemoteConfig.getString("billing_standard_1_monthly_product_id");
        weeklyProductId = RemoteConfig.getString("billing_standard_1_weekly_product_id");

        // Each observer runs once that product's details are available and puts the product's
        // price in place of the #### placeholder in a string resource. An empty resource string
        // leaves the view's text unchanged.
        billingViewModel.getSubscriptionProductDetailsLiveData(yearlyProductId).observe(this, productDetails -> {
            String yearlyPrice = billingViewModel.getSubscriptionOriginalPrice(productDetails.getProductId());
            String freeTrialDesc = getResources().getString(R.string.button_free_trial_desc);
            if (!freeTrialDesc.equals("")) {
                // For example, a text like "then #### per year" with a price of 29.99 becomes
                // "then 29.99 per year".
                freeTrialDesc = freeTrialDesc.replace("####", yearlyPrice);
                binding.tvFreeTrialDesc.setText(freeTrialDesc);
            }

            // The yearly price is also written into the subscription terms, which the load-more
            // button expands.
            String policyDesc = getResources().getString(R.string.subscription_terms);
            if (!policyDesc.equals("")) {
                policyDesc = policyDesc.replace("####", yearlyPrice);
                binding.tvPolicyDesc.setText(policyDesc);
            }
        });

        billingViewModel.getSubscriptionProductDetailsLiveData(monthlyProductId).observe(this, productDetails -> {
            String compareYearlyDesc = getResources().getString(R.string.button_monthly_desc);
            if (!compareYearlyDesc.equals("")) {
                compareYearlyDesc = compareYearlyDesc.replace("####", billingViewModel.getSubscriptionOriginalPrice(productDetails.getProductId()));
                binding.tvSubtitleBillingMonthly.setText(compareYearlyDesc);
            }
        });

        billingViewModel.getSubscriptionProductDetailsLiveData(weeklyProductId).observe(this, productDetails -> {
            String compareWeeklyDesc = getString(R.string.button_weekly_desc);
            if (!compareWeeklyDesc.equals("")) {
                compareWeeklyDesc = compareWeeklyDesc.replace("####", billingViewModel.getSubscriptionOriginalPrice(productDetails.getProductId()));
                binding.tvSubtitleBillingWeekly.setText(compareWeeklyDesc);
            }
        });
    }

    private void initData() {
        BillingAdapter adapter = new BillingAdapter(this);
        BillingDescItem item1 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem item2 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem item3 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem item4 = new BillingDescItem(getString(R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem item5 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);

        List<BillingDescItem> items = new ArrayList<>();

        // Repeat the five items many times so the carousel appears endless
        for (int i = 0; i <= 5000; i++) {
            // Adding 5 does not change the remainder, so index equals i % 5: i = 7 gives 2, the
            // third card.
            int index = (i + 5) % 5;
            if (index == 0) {
                items.add(item1);
            } else if (index == 1) {
                items.add(item2);
            } else if (index == 2) {
                items.add(item3);
            } else if (index == 3) {
                items.add(item4);
            } else {
                items.add(item5);
            }
        }
        adapter.setBillingDescItems(items);

        binding.pickerScrollView.setAdapter(adapter);
        binding.pickerScrollView.setSlideOnFling(true);
        binding.pickerScrollView.setAdapter(adapter);

        // Position 2500 holds the first card (2500 % 5 == 0) in the middle of the list, leaving
        // about 2500 cards to scroll in either direction.
        binding.pickerScrollView.scrollToPosition(2500);

        // Each card transition animates over 600 ms.
        binding.pickerScrollView.setItemTransitionTimeMillis(600);

        // Cards away from the center shrink down to 80% of full size.
        binding.pickerScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        // Runs for 1,000,000,000 ms, roughly 11.5 days, and ticks every 1200 ms, so the carousel
        // keeps advancing while the screen is open. onFinish has nothing to do.
        mCountDownTimer = new CountDownTimer(1000000000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Posting with zero delay runs scrollToPosition on the main thread as a separate
                // message after the tick returns.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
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
        // The timer's first tick fires as soon as it starts, so this 1200 ms delay gives the
        // starting card a full interval on screen before the first move.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                mCountDownTimer.start();
            }
        }, 1200);

    }

    private void startTimerClose() {
        // Cancelling any earlier timer keeps two timers from driving the same close views.
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
        binding.btnClose.setEnabled(false);
        mCountDownTimerClose = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4999 ms left shows 5 and 999 ms shows 1.
                binding.tvClose.setText("" + ((millisUntilFinished / 1000) + 1));
            }

            @Override
            public void onFinish() {
                binding.closeLayout.setVisibility(View.INVISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        };
        mCountDownTimerClose.start();
    }

    public final void scrollToPosition() {
        try {
            // At position 4999 the carousel goes back to 0. Since 4999 % 5 is 4 (the fifth card),
            // the next card shown is the first, and the cycle continues.
            if (binding.pickerScrollView.getCurrentItem() == 4999) {
                binding.pickerScrollView.smoothScrollToPosition(0);
            } else {
                binding.pickerScrollView.smoothScrollToPosition(
                        binding.pickerScrollView.getCurrentItem() + 1);
            }
        } catch (Exception e) {
            // Exceptions from scrolling are printed and ignored, so one failed move does not stop
            // later ticks.
            e.printStackTrace();
        }
    }
}

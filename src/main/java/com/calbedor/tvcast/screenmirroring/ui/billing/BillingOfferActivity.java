/*
 * Shows one yearly offer with a struck-through reference price, a buy button and a daily discount
 * countdown. onCreate sets the layout, then initView fills in prices, initData fixes the discount
 * deadline and starts both timers, and clickButton wires the buttons. The product id is read from
 * remote config in initView before any buy click can use it. Both timers are cancelled in
 * onDestroy.
 */
package com.calbedor.tvcast.screenmirroring.ui.billing;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.billing.BillingUtil;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityBillingOfferBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.TimeUtil;
import com.calbedor.tvcast.screenmirroring.help.Utils;

import java.util.Calendar;
import java.util.Date;

public class BillingOfferActivity extends BillingBaseActivity {

    public ActivityBillingOfferBinding binding;
    public String yearlyProductId = "";

    /**
     * Five-second timer that keeps the close button disabled and shows the seconds left.
     */
    public CountDownTimer mCountDownTimerClose;
    /**
     * Counts down to the discount deadline stored in preferences.
     */
    public CountDownTimer mCountDownTimerDiscount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBillingOfferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        initView();
        initData();
        clickButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
        if (mCountDownTimerDiscount != null) {
            mCountDownTimerDiscount.cancel();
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

        binding.btnSaleOffBuyNow.setOnClickListener(v -> {
            FirebaseUtil.logEvent("click_buy_sub_free_trial");
            FirebaseUtil.logEvent("ct_click_continue_subscription_offer");
            FirebaseUtil.logEventSelectButton("subscription_offer_style_1_page", "screen", "btn_click_continue");
            FirebaseUtil.logEventSubscription("subscription_offer_style_1_page", "btn_click_continue", "subscription_offer");
            App.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_continue";
            billingViewModel.subscribe(BillingOfferActivity.this, yearlyProductId);
        });

        binding.btnPrivacyPolicy.setOnClickListener(v -> Utils.openBrowser(BillingOfferActivity.this, getResources().getString(R.string.link_policy)));
    }

    private void initView() {
        Utils.translate(binding.ivMoveSaleOffBuyNow);

        yearlyProductId = RemoteConfig.getString("billing_offer_yearly_product_id");
        // Observers run only once the activity is started, so the cached preference prices set
        // below show first and are replaced when product details arrive.
        billingViewModel.getSubscriptionProductDetailsLiveData(yearlyProductId).observe(this, productDetails -> {
            // The crossed-out reference price is derived by BillingUtil from the product's own
            // price in micros and its currency code.
            final String doublePrice = BillingUtil.getDoublePrice(billingViewModel.getSubscriptionOriginalPriceMicros(productDetails.getProductId()), billingViewModel.getSubscriptionOriginalPriceCurrencyCode(productDetails.getProductId()));
            binding.tvOldPrice.setText(doublePrice);
            binding.tvOldPrice.setPaintFlags(binding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvBuyNowPrice.setText(billingViewModel.getSubscriptionOriginalPrice(productDetails.getProductId()));
        });
        binding.tvOldPrice.setText(App.getPrefManager().getYearlySkuPrice());
        binding.tvOldPrice.setPaintFlags(binding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvBuyNowPrice.setText(App.getPrefManager().getYearlySaleOffSkuPrice());
    }

    private void initData() {
        // A deadline of zero or one in the past starts a new 24-hour window. For example, a stored
        // 0 gives a negative difference, so the deadline becomes now plus one day. A deadline that
        // has not yet passed is kept across launches.
        if (App.getPrefManager().getTimeDiscountRemaining() - new Date().getTime() <= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 1);
            App.getPrefManager().setTimeDiscountRemaining(calendar.getTime().getTime());
        }

        // Runs after the deadline is settled, so setCountDownDiscount sees a remaining time
        // greater than zero.
        startTimerClose();
        setCountDownDiscount();
    }

    public final void startTimerClose() {
        // Cancelling an earlier timer keeps two timers from updating the same views.
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
        binding.btnClose.setEnabled(false);
        mCountDownTimerClose = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division plus one rounds the seconds up: 4999 ms left shows 5 and 999 ms
                // shows 1, so the label does not read 0 before onFinish.
                binding.tvClose.setText("" + ((millisUntilFinished / 1000) + 1));
            }

            @Override
            public void onFinish() {
                // Replaces the countdown label with the close icon and enables the button.
                binding.closeLayout.setVisibility(View.INVISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        };
        mCountDownTimerClose.start();
    }

    public final void setCountDownDiscount() {
        // Milliseconds until the stored deadline, for example 3,600,000 for one hour; each
        // one-second tick shows the remaining time through TimeUtil.
        long diff = App.getPrefManager().getTimeDiscountRemaining() - new Date().getTime();

        mCountDownTimerDiscount = new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvCountDownDiscount.setText(TimeUtil.getTimeDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                binding.tvCountDownDiscount.setText("00:00:00");
            }
        };
        mCountDownTimerDiscount.start();
    }
}

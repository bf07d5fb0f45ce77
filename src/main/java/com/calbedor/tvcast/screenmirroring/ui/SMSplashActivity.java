/*
 * Shows the splash layout, hands the application's shared billing lifecycle object to this
 * activity, marks the app as started, and copies the billing view model's premium state into the
 * app-wide flag that SMSettingActivity also reads. A single four-second countdown then chooses the
 * next screen, and onDestroy cancels it so onFinish does not run after the splash is gone.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import b.b.k.c_2;
import b.o.z;

import butterknife.ButterKnife;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.SMMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.inapp.billing.SMBillingClientLifecycle;

import screen.cast.app.core.viewmodel.BillingViewModel;

public class SMSplashActivity extends c_2 {
    public CountDownTimer countDownTimer;
    public BillingViewModel billingViewModel;
    public SMBillingClientLifecycle billingLifecycle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Get the BillingClientLifecycle from the application and make it a lifecycle observer
        billingLifecycle = ((SMMultiDexApplication) getApplication()).getBillingLifecycle();
        a().a(billingLifecycle);
        // Get a ViewModel reference
        billingViewModel = z.a(this).a(BillingViewModel.class);
        SMMultiDexApplication.getAppSettings().setAppStarted(true);

        SMMultiDexApplication.setPremiumPurchased(billingViewModel.isPremiumPurchased());
        startSplashTimer();
    }

    public final void startSplashTimer() {
        // Cancelling any earlier timer keeps at most one countdown alive.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer runs 4000 ms with 1000 ms ticks, and onTick is empty, so only onFinish
        // matters. For example, premium false with ads enabled opens SMBillingActivity, while
        // premium true opens SMMainActivity whatever the ad setting.
        countDownTimer = new CountDownTimer(4000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (!SMMultiDexApplication.getPremiumPurchased() && SMMultiDexApplication.getAdEnabled()) {
                    startActivity(new Intent(SMSplashActivity.this, SMBillingActivity.class));
                } else {
                    startActivity(new Intent(SMSplashActivity.this, SMMainActivity.class));
                }
            }

        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}

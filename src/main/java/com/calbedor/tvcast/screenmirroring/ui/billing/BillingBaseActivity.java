/*
 * Subscription screens build on this activity: it reads where the screen was opened from, attaches
 * the app-wide billing client to this activity's lifecycle, and watches the purchase result so
 * that a confirmed VIP purchase closes the screen. Subclasses call super.onCreate first, which
 * sets billingViewModel before they use it. They send their close button and back press through
 * closeScreen.
 */
package com.calbedor.tvcast.screenmirroring.ui.billing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.billing.NewBillingClientLifecycle;
import com.calbedor.tvcast.screenmirroring.billing.NewBillingViewModel;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;

public class BillingBaseActivity extends AppCompatActivity {
    public NewBillingClientLifecycle newBillingClientLifecycle;
    public NewBillingViewModel billingViewModel;
    public boolean isFromSplashScreen = false;
    public boolean isFromConfirmScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are false when the extra is absent, and closeScreen then just finishes.
        isFromSplashScreen = getIntent().getBooleanExtra("from_splash_screen", false);
        isFromConfirmScreen = getIntent().getBooleanExtra("from_confirm_screen", false);
        initBilling();
    }

    public void initBilling() {
        newBillingClientLifecycle = App.INSTANCE.getNewBillingClientLifecycle();
        getLifecycle().addObserver(newBillingClientLifecycle);
        billingViewModel = new ViewModelProvider(this).get(NewBillingViewModel.class);
        // The branch runs only when the result is true and saved preferences already mark the user
        // as VIP; a true result without VIP status does nothing.
        billingViewModel.getBillingPurchaseResultResponse().observe(this, isPurchased -> {
            if (isPurchased) {
                if (App.getPrefManager().isVipMember()) {
                    // Resetting the result to false keeps a stored true value from running this
                    // branch again.
                    billingViewModel.setBillingPurchaseResultResponse(false);
                    Toast.makeText(BillingBaseActivity.this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
                    if (isFromSplashScreen) {
                        startActivity(new Intent(BillingBaseActivity.this, MainActivity.class));
                    }
                    finish();
                }
            }
        });
    }

    public void startMainActivity() {
        Intent intent = new Intent(BillingBaseActivity.this, MainActivity.class);
        startActivity(intent);
    }

    public void closeScreen() {
        // Confirm-screen and splash launches start MainActivity without calling finish; any other
        // launch finishes back to the caller.
        if (isFromConfirmScreen) {
            startMainActivity();
        } else if (isFromSplashScreen) {
            startMainActivity();
        } else {
            finish();
        }
    }

}

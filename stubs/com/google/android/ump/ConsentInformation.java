// Stand-in for the User Messaging Platform (not served in the registry): the user's consent state, consent not required.
// Ads may be requested, updates succeed (on the main looper), privacy options are not required.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }


    ConsentInformation() {
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public int getConsentStatus() {
        // This stub always reports NOT_REQUIRED, so canRequestAds() is always true; the library's
        // ConsentInformation starts at UNKNOWN and takes its status from the last consent info
        // update.
        return ConsentStatus.NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener onSuccess,
                                         final OnConsentInfoUpdateFailureListener onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        if (activity == null || params == null) {
            final FormError error = new FormError(FormError.ErrorCode.INVALID_OPERATION,
                    activity == null ? "Activity is null." : "Request parameters are null.");
            main.post(() -> {
                if (onFailure != null) {
                    onFailure.onConsentInfoUpdateFailure(error);
                }
            });
            return;
        }
        // Success is posted without any request to a server in this stub, while the library
        // fetches the consent state and can fail on network errors.
        main.post(() -> {
            if (onSuccess != null) {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }
}

// Stand-in for the User Messaging Platform (not served in the registry): a consent form (none is ever required here).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form flow ended without error. */
        void onConsentFormDismissed(FormError formError);
    }
}

/*
 * Receives Firebase instance-ID token refreshes and passes each new non-null token to the
 * application's billing repository for storage.
 */
package com.calbedor.tvcast.screenmirroring.inapp;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class InstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        saveToken(refreshedToken);
    }
    public final void saveToken(String refreshedToken) {
        // A null token is dropped rather than saved.
        if(refreshedToken!=null) {
            ((PageMultiDexApplication) getApplication()).getBillingRepository().saveFcmToken(refreshedToken);
        }
    }
}

/*
 * Receives the result of an asynchronous Firebase Installations ID request and stores it in the
 * application's shared static field.
 */
package com.calbedor.tvcast.screenmirroring;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class InstallationIdListener implements OnCompleteListener<String> {
    public final PageMultiDexApplication application;
    
    public InstallationIdListener(PageMultiDexApplication application) {
        this.application = application;
    }

    @Override
    public void onComplete(Task<String> task) {
        // On failure only an error is logged, and installationId keeps its previous value,
        // initially empty.
        if (task.isSuccessful()) {
            PageMultiDexApplication.installationId = task.getResult();
            Log.d("Installations", "Installation ID: " + task.getResult());
        } else {
            Log.e("Installations", "Unable to get Installation ID");
        }
    }
}

/*
 * Handles the two choices of the update dialog opened from MeFragment. Both choices mark the
 * update prompt as dismissed in preferences, and update-now also starts the app update flow from
 * the fragment's activity.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog;

import g5.NetworkUtils;

public class UpdateCallback implements UpdateDialog.UpdateListener {
    public final MeFragment fragment;
    public UpdateCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateLater() {
        PageMultiDexApplication.getPreferences().setUpdateDismissed(true);
    }

    @Override
    public void onUpdateNow() {
        PageMultiDexApplication.getPreferences().setUpdateDismissed(true);
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the user taps update.
        NetworkUtils.updateApp(fragment.requireActivity());
    }
}

/*
 * Routes clicks on the btnBack view of a DeviceActivity layout to btnBackClicked, and removes that
 * listener on unbind.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceActivity_ViewBinding implements Unbinder {
    public DeviceActivity target;

    public View btnBack;

    /**
     * Throws if source has no btnBack view; the quoted handler text appears in that error.
     */
    public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
        btnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Must run at most once: a second call would reach btnBack after it had been set to null.
        target = null;
        btnBack.setOnClickListener(null);
        btnBack = null;
    }

}

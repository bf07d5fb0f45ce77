package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.ViewClickListener;
import r2.ViewFinder;

public class DeviceActivity_ViewBinding implements Unbinder {
    public DeviceActivity target;

    public View btnBack;

    /**
     * Binds only btnBack. Its clicks go to btnBackClicked, which waits for the ripple to complete
     * before going back.
     */
    public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.ViewId.btnBack, "method 'btnBackClicked'");
        btnBack = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        target = null;
        btnBack.setOnClickListener(null);
        btnBack = null;
    }

}

/*
 * Wires the Google Drive screen's views to its fields. It looks up the back and sign-out ripple
 * buttons, the header title and the file list in the inflated layout, assigns them to the
 * activity, and routes taps on the two buttons to the activity's click handlers.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public class SMGoogleDriveActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is absent from the layout and uses the quoted text in the
     * error, so all four activity fields are non-null once this constructor returns.
     */
    public SMGoogleDriveActivity_ViewBinding(final SMGoogleDriveActivity target, View view) {
        View backView = Utils.findRequiredView(view, R.id.btnBack, "field 'btnBack' and method 'btnBackClicked'");
        target.btnBack = (RippleView) Utils.castView(backView, R.id.btnBack, "field 'btnBack'", RippleView.class);
        // The debouncing listener drops taps that arrive in quick succession before they reach the
        // handler.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnBackClicked();
            }
        });
        View signOutView = Utils.findRequiredView(view, R.id.btnSignOut, "field 'btnSignOut' and method 'btnSignOutClicked'");
        target.btnSignOut = (RippleView) Utils.castView(signOutView, R.id.btnSignOut, "field 'btnSignOut'", RippleView.class);
        signOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnSignOutClicked();
            }
        });
        target.headerTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.headerTitle, "field 'headerTitle'", TextView.class);
        target.rvFile = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rvFile, "field 'rvFile'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

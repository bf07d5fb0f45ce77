/*
 * Connects the four buttons of the offer layout to the activity's click methods through debouncing
 * listeners, and undoes that wiring in unbind. The constructor looks up each button by id in the
 * given root view, stores it, and installs a listener that forwards to the matching method. unbind
 * detaches every listener and drops all references.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.tvcast.screenmirroring.R;

public class SubOfferStyle2Activity_ViewBinding implements Unbinder {

    /**
     * Non-null while bindings are live; unbind uses its null state to detect a second call.
     */
    public SubOfferStyle2Activity target;

    public View btnCloseView;
    public View btnSaleOffFreeTrialView;
    public View btnPrivacyPolicyView;
    public View btnLoadMoreView;

    public SubOfferStyle2Activity_ViewBinding(SubOfferStyle2Activity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error raised when the id is absent from the
        // layout, which makes a missing button fail at bind time.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnCloseClicked'");
        this.btnCloseView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // cannot start two purchases or two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.btnCloseClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.btnSaleOffFreeTrial, "method 'btnSaleOffFreeTrialClicked'");
        this.btnSaleOffFreeTrialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.btnSaleOffFreeTrialClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'btnPrivacyPolicyClicked'");
        this.btnPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.btnPrivacyPolicyClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.btnLoadMore, "method 'btnLoadMoreClicked'");
        this.btnLoadMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.btnLoadMoreClicked();
            }

        });
    }


    @Override
    public void unbind() {
        // A second unbind is an error rather than a no-op.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        // Removing each listener breaks the view-to-activity reference held by its anonymous
        // class.
        this.btnCloseView.setOnClickListener(null);
        this.btnCloseView = null;

        this.btnSaleOffFreeTrialView.setOnClickListener(null);
        this.btnSaleOffFreeTrialView = null;

        this.btnPrivacyPolicyView.setOnClickListener(null);
        this.btnPrivacyPolicyView = null;

        this.btnLoadMoreView.setOnClickListener(null);
        this.btnLoadMoreView = null;
    }
}

/*
 * Connects the layout's five buttons to the activity's @OnClick methods: each one is looked up by
 * id, stored in a field and given a debouncing click listener that calls the matching method on
 * the target activity.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubSplashFreeTrialActivity_ViewBinding implements Unbinder {
    public SubSplashFreeTrialActivity target;

    public View closeButton;
    public View trial3DaysButton;
    public View buyMonthlyButton;
    public View buyLifetimeButton;
    public View loadMoreButton;

    public SubSplashFreeTrialActivity_ViewBinding(final SubSplashFreeTrialActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the string names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnCloseClicked'");
        closeButton = view;
        // DebouncingOnClickListener ignores a second click that arrives right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTrial3Days, "method 'btnTrial3DaysClicked'");
        trial3DaysButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTrial3DaysClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuyMonthly, "method 'btnBuyMonthlyClicked'");
        buyMonthlyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBuyMonthlyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuyLifetime, "method 'btnBuyLifetimeClicked'");
        buyLifetimeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBuyLifetimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLoadMore, "method 'btnLoadMoreClicked'");
        loadMoreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnLoadMoreClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Drops only the stored target; the click listeners still hold the final constructor
        // parameter.
        target = null;
    }
}

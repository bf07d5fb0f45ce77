/*
 * Connects five layout views to the activity's click handlers. The constructor finds each required
 * view by id, stores it and sets a debouncing click listener that calls the matching method.
 * unbind clears those listeners and references, which lets the activity be released.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.tvcast.screenmirroring.R;

public class SubSplashNewYearActivity_ViewBinding implements Unbinder {
    public SubSplashNewYearActivity target;

    public View btnCloseView;

    public View btnTrial3DaysView;

    public View btnBuyMonthlyView;

    public View btnBuyLifetimeView;

    public View btnLoadMoreView;

    public SubSplashNewYearActivity_ViewBinding(final SubSplashNewYearActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source, and the string names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnCloseClicked'");
        btnCloseView = view;
        // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
        // fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTrial3Days, "method 'btnTrial3DaysClicked'");
        btnTrial3DaysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnTrial3DaysClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuyMonthly, "method 'btnBuyMonthlyClicked'");
        btnBuyMonthlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBuyMonthlyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuyLifetime, "method 'btnBuyLifetimeClicked'");
        btnBuyLifetimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBuyLifetimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLoadMore, "method 'btnLoadMoreClicked'");
        btnLoadMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnLoadMoreClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Call unbind at most once, since it uses the stored views before setting them to null.
        target = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnTrial3DaysView.setOnClickListener(null);
        btnTrial3DaysView = null;
        btnBuyMonthlyView.setOnClickListener(null);
        btnBuyMonthlyView = null;
        btnBuyLifetimeView.setOnClickListener(null);
        btnBuyLifetimeView = null;
        btnLoadMoreView.setOnClickListener(null);
        btnLoadMoreView = null;
    }
}

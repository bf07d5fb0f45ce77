/*
 * Connects five buttons of SubSplashHalloweenActivity to their click methods. The constructor
 * finds each view by id under the given root, keeps it in a field and sets a
 * DebouncingOnClickListener that calls the matching activity method. Because those methods only
 * attach ripple-complete listeners, the real action happens one step later, when the ripple
 * finishes.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.tvcast.screenmirroring.R;

public class SubSplashHalloweenActivity_ViewBinding implements Unbinder {
    /**
     * Every listener below calls into this activity.
     */
    public SubSplashHalloweenActivity target;

    public View trialButtonView;
    public View monthlyButtonView;
    public View lifetimeButtonView;
    public View closeButtonView;
    public View loadMoreButtonView;

    public SubSplashHalloweenActivity_ViewBinding (final SubSplashHalloweenActivity target, View view) {
        this.target = target;

        View closeView;
        // findRequiredView throws, naming the given method text, if the id is absent, so every one
        // of these ids must exist in the inflated layout.
        closeView = Utils.findRequiredView(view, R.id.btnClose, "method 'btnCloseClicked'");
        closeButtonView = closeView;
        // The debouncing listener passes one click through and ignores further clicks until it
        // re-enables itself, which limits duplicate purchase starts from fast taps.
        closeButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.btnCloseClicked();
            }
        });

        View trialView;
        trialView = Utils.findRequiredView(view, R.id.btnTrial3Days, "method 'btnTrial3DaysClicked'");
        trialButtonView = trialView;
        trialButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.btnTrial3DaysClicked();
            }
        });

        View monthlyView;
        monthlyView = Utils.findRequiredView(view, R.id.btnBuyMonthly, "method 'btnBuyMonthlyClicked'");
        monthlyButtonView = monthlyView;
        monthlyButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.btnBuyMonthlyClicked();
            }
        });

        View lifetimeView;
        lifetimeView = Utils.findRequiredView(view, R.id.btnBuyLifetime, "method 'btnBuyLifetimeClicked'");
        lifetimeButtonView = lifetimeView;
        lifetimeButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.btnBuyLifetimeClicked();
            }
        });

        View loadMoreView;
        loadMoreView = Utils.findRequiredView(view, R.id.btnLoadMore, "method 'btnLoadMoreClicked'");
        loadMoreButtonView = loadMoreView;
        loadMoreButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.btnLoadMoreClicked();
            }
        });
    }

    /**
     * Nothing is released here: the listeners, the view fields and the target reference all stay
     * set after unbind.
     */
    @Override
    public void unbind ()
    {
    }
}

/*
 * Wires five buttons of SubSplashXmasActivity's layout to its click methods. For each id, the
 * constructor takes the view returned by c_2.b, keeps it in a field, and gives it a b_2 listener
 * whose b override calls the matching method on the target. unbind removes these listeners and can
 * run only once.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.b_2;
import r2.c_2;

public class SubSplashXmasActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind and marks that the bindings are still active.
     */
    private SubSplashXmasActivity target;

    private View btnCloseView;

    private View btnTrial3DaysView;

    private View btnBuyMonthlyView;

    private View btnBuyLifetimeView;

    private View btnLoadMoreView;

    /**
     * The views are kept in fields because unbind needs them again to clear their listeners.
     */
    public SubSplashXmasActivity_ViewBinding(final SubSplashXmasActivity target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, R.id.btnClose, "method 'btnCloseClicked'");
        btnCloseView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnCloseClicked();
            }
        });
        view = c_2.b(source, R.id.btnTrial3Days, "method 'btnTrial3DaysClicked'");
        btnTrial3DaysView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnTrial3DaysClicked();
            }
        });
        view = c_2.b(source, R.id.btnBuyMonthly, "method 'btnBuyMonthlyClicked'");
        btnBuyMonthlyView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnBuyMonthlyClicked();
            }
        });
        view = c_2.b(source, R.id.btnBuyLifetime, "method 'btnBuyLifetimeClicked'");
        btnBuyLifetimeView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnBuyLifetimeClicked();
            }
        });
        view = c_2.b(source, R.id.btnLoadMore, "method 'btnLoadMoreClicked'");
        btnLoadMoreView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnLoadMoreClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;


        // Removing the listeners drops the anonymous objects that hold the target activity, and
        // nulling the fields releases the views.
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

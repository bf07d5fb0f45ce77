/*
 * Connects eight browser-screen buttons of the WebsiteActivity layout to that activity's click
 * handlers. For each id, the constructor takes the view returned by c_2.b and keeps it in a field.
 * It then sets a b_2 listener whose b(View) calls the handler of the same name. Those handlers
 * only install ripple-complete listeners, so the real action follows the ripple. unbind clears the
 * stored activity.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.b_2;
import r2.c_2;

public class WebsiteActivity_ViewBinding implements Unbinder {
    public WebsiteActivity target;

    public View viewBtnBack;

    public View viewBtnCast;

    public View viewBtnSearch;

    public View viewBtnGoBack;

    public View viewBtnGoForward;

    public View viewBtnGoHome;

    public View viewBtnRefresh;

    public View viewBtnGetVideo;

    /**
     * Binds from back to get-video in a fixed order. The screen-mirroring button is not bound
     * here, because WebsiteActivity sets its listener itself.
     */
    public WebsiteActivity_ViewBinding(WebsiteActivity target, View source) {
        this.target = target;

        View view;
        // The string names the bound handler as "method 'name'". Renaming a handler in
        // WebsiteActivity means changing both this text and the call in the listener.
        view = c_2.b(source, R.id.btnBack, "method 'btnBackClicked'");
        this.viewBtnBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                // Calls through the captured constructor parameter rather than the target field.
                target.btnBackClicked();
            }
        });
        view = c_2.b(source, R.id.btnCast, "method 'btnCastClicked'");
        this.viewBtnCast = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnCastClicked();
            }
        });
        view = c_2.b(source, R.id.btnSearch, "method 'btnSearchClicked'");
        this.viewBtnSearch = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnSearchClicked();
            }
        });
        view = c_2.b(source, R.id.btnGoBack, "method 'btnGoBackClicked'");
        this.viewBtnGoBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnGoBackClicked();
            }
        });
        view = c_2.b(source, R.id.btnGoForward, "method 'btnGoForwardClicked'");
        this.viewBtnGoForward = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnGoForwardClicked();
            }
        });
        view = c_2.b(source, R.id.btnGoHome, "method 'btnGoHomeClicked'");
        this.viewBtnGoHome = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnGoHomeClicked();
            }
        });
        view = c_2.b(source, R.id.btnRefresh, "method 'btnRefreshClicked'");
        this.viewBtnRefresh = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnRefreshClicked();
            }
        });
        // Last binding; its handler shows the resource list or a warning, depending on the shared
        // list that WebsiteActivity fills.
        view = c_2.b(source, R.id.btnGetVideo, "method 'btnGetVideoClicked'");
        this.viewBtnGetVideo = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnGetVideoClicked();
            }
        });
    }

    // Releases the bound activity.
    @Override
    public void unbind() {
        target = null;
    }
}

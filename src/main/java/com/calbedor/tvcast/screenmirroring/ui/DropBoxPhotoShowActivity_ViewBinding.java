/*
 * Connects five buttons of the photo slide-show layout to DropBoxPhotoShowActivity's click
 * handlers. The constructor looks each button up by id in source, stores it, and sets a debouncing
 * listener that calls the matching method on the activity; unbind later detaches every listener
 * and drops all references.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

public class DropBoxPhotoShowActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind, but the listeners call the constructor's final parameter instead, so
     * detaching them is what actually stops the calls.
     */
    public DropBoxPhotoShowActivity target;
    /**
     * The button views are kept only so unbind can clear their listeners.
     */
    public View btnBackView;
    public View btnStopView;
    public View btnPlayView;
    public View btnPreviousView;
    public View btnNextView;

    public DropBoxPhotoShowActivity_ViewBinding(final DropBoxPhotoShowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error containing this description when source has no view
        // with the id, so the layout must contain all five buttons.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
        btnBackView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself after the
        // current one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStop, "method 'btnStopClicked'");
        btnStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnStopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPlay, "method 'btnPlayClicked'");
        btnPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPlayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrevious, "method 'btnPreviousClicked'");
        btnPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPreviousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNextClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Must run only once: the view fields are set to null below, and a second call would
        // dereference them.
        target = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnStopView.setOnClickListener(null);
        btnStopView = null;
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnPreviousView.setOnClickListener(null);
        btnPreviousView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}

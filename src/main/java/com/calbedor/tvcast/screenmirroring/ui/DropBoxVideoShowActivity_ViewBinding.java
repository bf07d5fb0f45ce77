/*
 * Wires the twelve playback, volume, queue and navigation buttons of DropBoxVideoShowActivity's
 * layout to that activity's click handlers. The constructor finds each button by id in source,
 * keeps it in a field and gives it a debouncing listener that forwards to the handler of the same
 * name; unbind reverses this by clearing each listener and reference. Only the constructor and
 * unbind touch the fields, and the handlers run on whatever activity was passed in.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

public class DropBoxVideoShowActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; the listeners capture the constructor's final target parameter, not
     * this field, so nulling it alone would not stop them.
     */
    public DropBoxVideoShowActivity target;
    /**
     * Each view field exists only so unbind can reach the button and remove its listener.
     */
    public View btnBackView;
    public View btnVideoQueueView;
    public View btnRepeatModeView;
    public View btnIncreaseVolumeView;
    public View btnDecreaseVolumeView;
    public View btnVolumeView;
    public View btnStopView;
    public View btnPlayView;
    public View btnPreviousView;
    public View btnNextView;
    public View btnRewindView;
    public View btnForwardToView;

    /**
     * source must contain all twelve ids; the lookups run in order and stop at the first missing
     * one, leaving the buttons found before it with listeners attached.
     */
    public DropBoxVideoShowActivity_ViewBinding(final DropBoxVideoShowActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the handler and is used in the error message for a missing
        // view.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
        btnBackView = view;
        // Debouncing means a fast double tap forwards a single call to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBackClicked();
            }
        });
        // The queue and repeat buttons each forward to their own handler; the binding keeps no
        // state about them.
        view = Utils.findRequiredView(source, R.id.btnVideoQueue, "method 'btnVideoQueueClicked'");
        btnVideoQueueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnVideoQueueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRepeatMode, "method 'btnRepeatModeClicked'");
        btnRepeatModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRepeatModeClicked();
            }
        });
        // Three separate volume controls, increase, decrease and the volume button itself, are
        // each bound to a distinct handler.
        view = Utils.findRequiredView(source, R.id.btnIncreaseVolume, "method 'btnIncreaseVolumeClicked'");
        btnIncreaseVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIncreaseVolumeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDecreaseVolume, "method 'btnDecreaseVolumeClicked'");
        btnDecreaseVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnDecreaseVolumeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVolume, "method 'btnVolumeClicked'");
        btnVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnVolumeClicked();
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
        // Rewind and forward are bound last; if either id is missing, every button above is
        // already wired.
        view = Utils.findRequiredView(source, R.id.btnRewind, "method 'btnRewindClicked'");
        btnRewindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRewindClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnForwardTo, "method 'btnForwardToClicked'");
        btnForwardToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnForwardToClicked();
            }
        });
    }

    @Override
    public void unbind() {
        target = null;

        // The listener is removed before the field is dropped because the view keeps the listener,
        // and with it the captured activity, until the listener is replaced.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnVideoQueueView.setOnClickListener(null);
        btnVideoQueueView = null;
        btnRepeatModeView.setOnClickListener(null);
        btnRepeatModeView = null;
        btnIncreaseVolumeView.setOnClickListener(null);
        btnIncreaseVolumeView = null;
        btnDecreaseVolumeView.setOnClickListener(null);
        btnDecreaseVolumeView = null;
        btnVolumeView.setOnClickListener(null);
        btnVolumeView = null;
        btnStopView.setOnClickListener(null);
        btnStopView = null;
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnPreviousView.setOnClickListener(null);
        btnPreviousView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnRewindView.setOnClickListener(null);
        btnRewindView = null;
        btnForwardToView.setOnClickListener(null);
        btnForwardToView = null;
    }
}

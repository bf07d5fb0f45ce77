/*
 * Connects twelve buttons of an AudioShowActivity layout to the activity's click handlers, and
 * detaches them again. The constructor finds each button by id under the given root view and keeps
 * it in a field. It then installs a listener that passes a click to the matching method on target.
 * unbind reverses this, removing every listener and clearing every reference. The layout must
 * already contain all twelve ids when the binding is built. unbind may run only once: the second
 * call finds target null and throws.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioShowActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the forwarded clicks. It also serves as the bound flag that unbind
     * checks.
     */
    public AudioShowActivity target;

    /**
     * Each button view is held only so unbind can remove its listener; nothing else here reads
     * these fields.
     */
    public View btnBack;
    public View btnAudioQueue;
    public View btnRepeatMode;
    public View btnIncreaseVolume;
    public View btnDecreaseVolume;
    public View btnVolume;
    public View btnStop;
    public View btnPlay;
    public View btnPrevious;
    public View btnNext;
    public View btnRewind;
    public View btnForwardTo;

    /**
     * If any of the twelve ids is missing under source, findRequiredView throws, and its error
     * message includes the quoted handler text.
     */
    public AudioShowActivity_ViewBinding(final AudioShowActivity target, View source) {
        this.target = target;

        View view;
        // The local view is reused for every lookup, so each result is stored in its field before
        // the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
        btnBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot run a handler
        // such as btnPlayClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAudioQueue, "method 'btnAudioQueueClicked'");
        btnAudioQueue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnAudioQueueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRepeatMode, "method 'btnRepeatModeClicked'");
        btnRepeatMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRepeatModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnIncreaseVolume, "method 'btnIncreaseVolumeClicked'");
        btnIncreaseVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIncreaseVolumeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDecreaseVolume, "method 'btnDecreaseVolumeClicked'");
        btnDecreaseVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnDecreaseVolumeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVolume, "method 'btnVolumeClicked'");
        btnVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnVolumeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStop, "method 'btnStopClicked'");
        btnStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnStopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPlay, "method 'btnPlayClicked'");
        btnPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPlayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrevious, "method 'btnPreviousClicked'");
        btnPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPreviousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNextClicked'");
        btnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnNextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRewind, "method 'btnRewindClicked'");
        btnRewind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRewindClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnForwardTo, "method 'btnForwardToClicked'");
        btnForwardTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnForwardToClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran; throwing here stops a second pass from calling
        // setOnClickListener on the view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call hits the guard above.
        target = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it alive; the field is then nulled.
        btnBack.setOnClickListener(null);
        btnBack = null;
        btnAudioQueue.setOnClickListener(null);
        btnAudioQueue = null;
        btnRepeatMode.setOnClickListener(null);
        btnRepeatMode = null;
        btnIncreaseVolume.setOnClickListener(null);
        btnIncreaseVolume = null;
        btnDecreaseVolume.setOnClickListener(null);
        btnDecreaseVolume = null;
        btnVolume.setOnClickListener(null);
        btnVolume = null;
        btnStop.setOnClickListener(null);
        btnStop = null;
        btnPlay.setOnClickListener(null);
        btnPlay = null;
        btnPrevious.setOnClickListener(null);
        btnPrevious = null;
        btnNext.setOnClickListener(null);
        btnNext = null;
        btnRewind.setOnClickListener(null);
        btnRewind = null;
        btnForwardTo.setOnClickListener(null);
        btnForwardTo = null;
    }

}

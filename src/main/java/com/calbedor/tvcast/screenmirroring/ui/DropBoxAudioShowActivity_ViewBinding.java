/*
 * Wires twelve controls of DropBoxAudioShowActivity to its click methods in the same way as the
 * DropBoxActivity binding. For each id, the constructor finds the view in source through c_2.b,
 * stores it in a field and attaches a b_2 listener whose b method forwards to the activity method
 * of the same name. unbind reverses this by removing every listener and nulling every reference.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.b_2;
import r2.c_2;

public class DropBoxAudioShowActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving every click; set to null by unbind.
     */
    public DropBoxAudioShowActivity target;
    public View viewBtnBack;
    public View viewBtnAudioQueue;
    public View viewBtnRepeatMode;
    public View viewBtnIncreaseVolume;
    public View viewBtnDecreaseVolume;
    public View viewBtnVolume;
    public View viewBtnStop;
    public View viewBtnPlay;
    public View viewBtnPrevious;
    public View viewBtnNext;
    public View viewBtnRewind;
    public View viewBtnForwardTo;

    /**
     * Each view is found, stored and given its listener before the next lookup, filling one field
     * per id in declaration order.
     */
    public DropBoxAudioShowActivity_ViewBinding(DropBoxAudioShowActivity target, View source) {
        this.target = target;
        View view;
        // The string passed with each id names the method the view is bound to.
        view = c_2.b(source, R.id.btnBack, "method 'btnBackClicked'");
        this.viewBtnBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnBackClicked();
            }
        });
        view = c_2.b(source, R.id.btnAudioQueue, "method 'btnAudioQueueClicked'");
        this.viewBtnAudioQueue = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnAudioQueueClicked();
            }
        });
        view = c_2.b(source, R.id.btnRepeatMode, "method 'btnRepeatModeClicked'");
        this.viewBtnRepeatMode = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnRepeatModeClicked();
            }
        });
        // The three volume ids get separate views and separate activity methods:
        // btnIncreaseVolumeClicked, btnDecreaseVolumeClicked and btnVolumeClicked.
        view = c_2.b(source, R.id.btnIncreaseVolume, "method 'btnIncreaseVolumeClicked'");
        this.viewBtnIncreaseVolume = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnIncreaseVolumeClicked();
            }
        });
        view = c_2.b(source, R.id.btnDecreaseVolume, "method 'btnDecreaseVolumeClicked'");
        this.viewBtnDecreaseVolume = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnDecreaseVolumeClicked();
            }
        });
        view = c_2.b(source, R.id.btnVolume, "method 'btnVolumeClicked'");
        this.viewBtnVolume = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnVolumeClicked();
            }
        });
        // btnStop and btnPlay each get their own listener, and nothing here links the two.
        view = c_2.b(source, R.id.btnStop, "method 'btnStopClicked'");
        this.viewBtnStop = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnStopClicked();
            }
        });
        view = c_2.b(source, R.id.btnPlay, "method 'btnPlayClicked'");
        this.viewBtnPlay = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnPlayClicked();
            }
        });
        // btnPrevious and btnNext follow the same pattern, each calling only its own activity
        // method.
        view = c_2.b(source, R.id.btnPrevious, "method 'btnPreviousClicked'");
        this.viewBtnPrevious = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnPreviousClicked();
            }
        });
        view = c_2.b(source, R.id.btnNext, "method 'btnNextClicked'");
        this.viewBtnNext = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnNextClicked();
            }
        });
        // btnRewind and btnForwardTo likewise get separate listeners.
        view = c_2.b(source, R.id.btnRewind, "method 'btnRewindClicked'");
        this.viewBtnRewind = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnRewindClicked();
            }
        });
        // Last binding; after it every view field is non-null, which unbind depends on.
        view = c_2.b(source, R.id.btnForwardTo, "method 'btnForwardToClicked'");
        this.viewBtnForwardTo = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnForwardToClicked();
            }
        });
    }

    /**
     * Must run at most once: target is not checked, and after the first call every view field is
     * null, so a second call would throw NullPointerException at the first setOnClickListener.
     */
    @Override
    public void unbind() {
        // Dropping target ends the binding's hold on the activity; the listeners removed below
        // also reached it through target.
        this.target = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnAudioQueue.setOnClickListener(null);
        viewBtnAudioQueue = null;
        viewBtnRepeatMode.setOnClickListener(null);
        viewBtnRepeatMode = null;
        viewBtnIncreaseVolume.setOnClickListener(null);
        viewBtnIncreaseVolume = null;
        viewBtnDecreaseVolume.setOnClickListener(null);
        viewBtnDecreaseVolume = null;
        viewBtnVolume.setOnClickListener(null);
        viewBtnVolume = null;
        viewBtnStop.setOnClickListener(null);
        viewBtnStop = null;
        viewBtnPlay.setOnClickListener(null);
        viewBtnPlay = null;
        viewBtnPrevious.setOnClickListener(null);
        viewBtnPrevious = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewBtnRewind.setOnClickListener(null);
        viewBtnRewind = null;
        viewBtnForwardTo.setOnClickListener(null);
        viewBtnForwardTo = null;
    }
}

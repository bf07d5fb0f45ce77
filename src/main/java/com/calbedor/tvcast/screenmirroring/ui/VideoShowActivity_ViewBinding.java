/*
 * Connects the twelve playback-control buttons of a VideoShowActivity layout to that activity's
 * click handlers. For each layout id, the constructor takes the view returned by c_2.b and keeps
 * it in a field. It then gives that view a b_2 listener whose b(View) calls the handler of the
 * same name on the activity. unbind clears the stored activity reference.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.b_2;
import r2.c_2;

public class VideoShowActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose public handlers are called on click; set by the constructor and reset to null
     * by unbind.
     */
    public VideoShowActivity target;

    public View viewBtnBack;

    public View viewBtnVideoQueue;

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
     * Every button follows the same three steps: look up the view by id, store it in its field,
     * set a listener that calls one handler. Adding a button means a new field, a new id lookup
     * and a new public handler on VideoShowActivity. The handler must exist, or this class does
     * not compile.
     */
    public VideoShowActivity_ViewBinding(VideoShowActivity target, View source) {
        this.target = target;

        View view;
        // The third argument names the handler this view is bound to, in the form "method 'name'".
        // If the handler is renamed, change both this text and the call below.
        view = c_2.b(source, R.id.btnBack, "method 'btnBackClicked'");
        this.viewBtnBack = view;
        // The listener is passed to setOnClickListener, so b_2 is a View.OnClickListener, and
        // b(View) is the hook overridden here. The clicked view v is not passed on to the
        // activity.
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                // Calls through the constructor parameter captured by this listener, not through
                // the target field, which shadows it.
                target.btnBackClicked();
            }
        });
        view = c_2.b(source, R.id.btnVideoQueue, "method 'btnVideoQueueClicked'");
        this.viewBtnVideoQueue = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnVideoQueueClicked();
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
        view = c_2.b(source, R.id.btnRewind, "method 'btnRewindClicked'");
        this.viewBtnRewind = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnRewindClicked();
            }
        });
        // Last binding in the fixed order from back to forward. Each handler named in these
        // bindings is a no-argument public method on VideoShowActivity.
        view = c_2.b(source, R.id.btnForwardTo, "method 'btnForwardToClicked'");
        this.viewBtnForwardTo = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnForwardToClicked();
            }
        });
    }

    // Releases the bound activity.
    @Override
    public void unbind() {
        target = null;
    }
}

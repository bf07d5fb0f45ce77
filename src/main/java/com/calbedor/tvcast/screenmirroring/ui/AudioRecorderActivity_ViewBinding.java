/*
 * Hooks AudioRecorderActivity's back, start, save and reset buttons to its btn...Clicked methods
 * through forwarding click listeners, and detaches them on unbind. Each found view is kept in a
 * field so unbind can clear exactly those listeners. A null target marks the unbound state, so a
 * second unbind throws IllegalStateException.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.DebouncingOnClickListener;
import r2.Utils;

public class AudioRecorderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is what a repeated unbind checks for.
     */
    public AudioRecorderActivity target;

    public View btnBackView;

    public View btnResetView;

    public View btnSaveRecordView;

    public View btnStartRecordView;

    public AudioRecorderActivity_ViewBinding(AudioRecorderActivity audioRecorderActivity, View view) {
        this.target = audioRecorderActivity;
        // The id must exist under the root view; the text names the handler that needs it.
        View foundView = Utils.findRequiredView(view, R.id.btnBack, "method 'btnBackClicked'");
        this.btnBackView = foundView;
        // Forwards the click to btnBackClicked, which only installs a ripple-complete listener for
        // the actual back action.
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioRecorderActivity.btnBackClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.btnStartRecord, "method 'btnStartRecordClicked'");
        this.btnStartRecordView = foundView;
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioRecorderActivity.btnStartRecordClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.btnSaveRecord, "method 'btnSaveRecordClicked'");
        this.btnSaveRecordView = foundView;
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioRecorderActivity.btnSaveRecordClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.btnReset, "method 'btnResetClicked'");
        this.btnResetView = foundView;
        // The reset handler itself ignores taps unless the recorder is in START or PAUSE.
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioRecorderActivity.btnResetClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AudioRecorderActivity audioRecorderActivity = this.target;
        // Listeners are removed in the same order they were attached, and each view reference is
        // dropped right after.
        if (audioRecorderActivity != null) {
            this.target = null;
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
            this.btnStartRecordView.setOnClickListener(null);
            this.btnStartRecordView = null;
            this.btnSaveRecordView.setOnClickListener(null);
            this.btnSaveRecordView = null;
            this.btnResetView.setOnClickListener(null);
            this.btnResetView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Connects a VideoPreviewActivity to its layout. The constructor finds the back, cast and share
 * buttons by id and routes each debounced click to the matching handler on the activity. unbind
 * then clears those listeners and references, and a second call throws because target is already
 * null.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the layout's buttons to the handlers of {@link VideoPreviewActivity}.
 */
public class VideoPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind checks it to reject a repeated call.
     */
    public VideoPreviewActivity target;
    public View btnCastView;
    public View btnShareToView;
    public View btnBackView;

    public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target2, View source) {
        this.target = target2;
        // Throws if the id is absent from the inflated view, and the string appears only in that
        // error message.
        View view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
        this.btnBackView = view;
        // Rapid repeated taps reach the handler once, because the debouncing listener ignores
        // clicks that follow one still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.btnBackClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btnCast, "method 'btnCastClicked'");
        this.btnCastView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.btnCastClicked();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btnShareTo, "method 'btnShareToClicked'");
        this.btnShareToView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.btnShareToClicked();
            }
        });
    }

    /**
     * Each listener is set to null before its view reference is dropped, so a later tap on a
     * still-attached button does nothing.
     */
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.btnBackView.setOnClickListener((View.OnClickListener) null);
            this.btnBackView = null;
            this.btnCastView.setOnClickListener((View.OnClickListener) null);
            this.btnCastView = null;
            this.btnShareToView.setOnClickListener((View.OnClickListener) null);
            this.btnShareToView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

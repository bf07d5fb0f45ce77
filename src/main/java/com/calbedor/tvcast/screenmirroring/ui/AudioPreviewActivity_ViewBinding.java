/*
 * Connects AudioPreviewActivity's back, cast and share buttons to its btnBackClicked,
 * btnCastClicked and btnShareToClicked methods through forwarding click listeners, and detaches
 * them on unbind. The views are kept in fields so unbind can clear their listeners, and a second
 * unbind throws IllegalStateException.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.DebouncingOnClickListener;
import r2.Utils;

public class AudioPreviewActivity_ViewBinding implements Unbinder {
    public AudioPreviewActivity target;
    public View btnBackView;
    public View btnCastView;
    public View btnShareToView;

    public AudioPreviewActivity_ViewBinding(final AudioPreviewActivity target, View source) {
        this.target = target;
        // The id must exist in the source view; the text names the method that depends on it.
        View view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
        this.btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.btnBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCast, "method 'btnCastClicked'");
        this.btnCastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.btnCastClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShareTo, "method 'btnShareToClicked'");
        this.btnShareToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.btnShareToClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already cleared, so the listeners are removed only
        // once.
        if (this.target != null) {
            this.target = null;
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
            this.btnCastView.setOnClickListener(null);
            this.btnCastView = null;
            this.btnShareToView.setOnClickListener(null);
            this.btnShareToView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

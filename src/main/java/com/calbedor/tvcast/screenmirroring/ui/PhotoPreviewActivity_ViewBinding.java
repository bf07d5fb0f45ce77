/*
 * Connects the back, cast and share buttons of a PhotoPreviewActivity view tree to its
 * btnBackClicked, btnCastClicked and btnShareToClicked handlers. Each view is found by id in the
 * constructor, with a failure naming the handler if it is missing, and clicks pass through a
 * debouncing listener before reaching the activity. unbind reverses this and may run only once.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    public PhotoPreviewActivity target;

    public View backButtonView;

    public View castButtonView;

    public View shareButtonView;

    /**
     * The source view must contain btnBack, btnCast and btnShareTo; each listener captures the
     * final target parameter, so clicks reach that activity until unbind removes the listeners.
     */
    public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source){
        this.target = target;

        (backButtonView = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnBackClicked();
            }
        });
        (castButtonView = Utils.findRequiredView(source, R.id.btnCast, "method 'btnCastClicked'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnCastClicked();
            }
        });
        (shareButtonView = Utils.findRequiredView(source, R.id.btnShareTo, "method 'btnShareToClicked'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnShareToClicked();
            }
        });
    }

    @Override
    public void unbind(){
        // A second call throws because target is already null; after that check, each of the three
        // listeners is removed and its view reference cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        castButtonView.setOnClickListener(null);
        castButtonView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
    }
}

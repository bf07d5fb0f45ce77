package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import viewbinder.ViewClickListener;
import viewbinder.ViewFinder;

public class PhotoShowActivity_ViewBinding implements Unbinder {
    public PhotoShowActivity target;

    public View backButtonView;

    public View stopButtonView;

    public View playButtonView;

    public View previousButtonView;

    public View nextButtonView;

    /**
     * All five buttons are required views. A layout that lacks any of them fails here, with the
     * handler method named in the description string. Each listener captures the target parameter
     * rather than the field.
     */
    public PhotoShowActivity_ViewBinding(final PhotoShowActivity target, View source){
        this.target = target;

        (backButtonView = ViewFinder.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'")).setOnClickListener(new ViewClickListener(){
            @Override
            public void doClick(View v){
                target.btnBackClicked();
            }
        });
        (stopButtonView = ViewFinder.findRequiredView(source, R.id.btnStop, "method 'btnStopClicked'")).setOnClickListener(new ViewClickListener(){
            @Override
            public void doClick(View v){
                target.btnStopClicked();
            }
        });
        (playButtonView = ViewFinder.findRequiredView(source, R.id.btnPlay, "method 'btnPlayClicked'")).setOnClickListener(new ViewClickListener(){
            @Override
            public void doClick(View v){
                target.btnPlayClicked();
            }
        });
        (previousButtonView = ViewFinder.findRequiredView(source, R.id.btnPrevious, "method 'btnPreviousClicked'")).setOnClickListener(new ViewClickListener(){
            @Override
            public void doClick(View v){
                target.btnPreviousClicked();
            }
        });
        (nextButtonView = ViewFinder.findRequiredView(source, R.id.btnNext, "method 'btnNextClicked'")).setOnClickListener(new ViewClickListener(){
            @Override
            public void doClick(View v){
                target.btnNextClicked();
            }
        });
    }

    @Override
    public void unbind(){
        // Calling unbind twice throws. Nulling the target field alone would not free the activity,
        // since the listeners captured it, so each listener is removed and each view reference
        // dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        stopButtonView.setOnClickListener(null);
        stopButtonView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
        previousButtonView.setOnClickListener(null);
        previousButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}

/*
 * Connects five controls of a PhotoShowActivity view tree, back, stop, play, previous and next, to
 * the activity's matching click handlers. The constructor finds each required view by id, failing
 * with a message that names the handler when the view is absent, and attaches a debouncing
 * listener that forwards the click to the target. unbind clears all five listeners and references
 * and may run only once.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoShowActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind; the listeners call the final constructor parameter,
     * not this field.
     */
    public PhotoShowActivity target;

    public View backButtonView;

    public View stopButtonView;

    public View playButtonView;

    public View previousButtonView;

    public View nextButtonView;

    /**
     * Lookups run in the order back, stop, play, previous, next, so a missing view throws at that
     * point and the later buttons stay unwired.
     */
    public PhotoShowActivity_ViewBinding(final PhotoShowActivity target, View source){
        this.target = target;

        (backButtonView = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnBackClicked();
            }
        });
        (stopButtonView = Utils.findRequiredView(source, R.id.btnStop, "method 'btnStopClicked'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnStopClicked();
            }
        });
        (playButtonView = Utils.findRequiredView(source, R.id.btnPlay, "method 'btnPlayClicked'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnPlayClicked();
            }
        });
        (previousButtonView = Utils.findRequiredView(source, R.id.btnPrevious, "method 'btnPreviousClicked'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnPreviousClicked();
            }
        });
        (nextButtonView = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNextClicked'")).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.btnNextClicked();
            }
        });
    }

    @Override
    public void unbind(){
        // The null check on target turns a repeated unbind into an IllegalStateException; each
        // view then loses its listener before its reference is dropped.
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

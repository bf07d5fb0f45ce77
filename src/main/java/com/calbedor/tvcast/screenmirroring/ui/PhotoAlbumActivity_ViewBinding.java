/*
 * Connects the back and cast buttons of a PhotoAlbumActivity view tree to its btnBackClicked and
 * btnCastClicked handlers, and undoes that on unbind. The constructor looks up each button by id,
 * fails with the given method description if a view is missing, and wraps the handler in a
 * debouncing listener.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind; the listeners call the final constructor parameter,
     * not this field.
     */
    public PhotoAlbumActivity target;

    public View backButtonView;

    public View castButtonView;

    public PhotoAlbumActivity_ViewBinding(final PhotoAlbumActivity target, View source){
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
    }

    @Override
    public void unbind(){
        // Nulling target first makes a second unbind throw; the listeners are then removed and the
        // view references dropped, so the views no longer hold the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        castButtonView.setOnClickListener(null);
        castButtonView = null;
    }
}

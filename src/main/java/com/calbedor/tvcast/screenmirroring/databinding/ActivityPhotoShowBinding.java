/*
 * Declares typed view fields for the activity_photo_show layout on the data-binding base class.
 * The layout has a header with back and cast ripple buttons, a title and a cast icon; a
 * SliderView; and a bottom area with a photo RecyclerView, a stop button and a control row of
 * previous, play and next buttons, where icPlay is the play icon. The constructor stores the
 * references supplied by the concrete subclass. The static inflate methods create the layout
 * through inflateInternal and return it as this type.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.smarteist.autoimageslider.SliderView;

public abstract class ActivityPhotoShowBinding extends ViewDataBinding {

    public final LinearLayout bottomLayout;

    public final RippleView btnBack;

    public final RippleView btnCast;

    public final RippleView btnNext;

    public final RippleView btnPlay;

    public final RippleView btnPrevious;

    public final RippleView btnStop;

    public final LinearLayout controlLayout;

    public final RelativeLayout headerLayout;

    public final TextView headerTitle;

    public final AppCompatImageView icPlay;

    public final AppCompatImageView ivCast;

    public final RecyclerView rvPhoto;

    public final SliderView sliderView;

    /**
     * Many arguments share a type: six RippleViews, two LinearLayouts and two AppCompatImageViews.
     * Only position separates them, so callers must keep this exact order.
     */
    public ActivityPhotoShowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, RippleView btnBack, RippleView btnCast, RippleView btnNext, RippleView btnPlay, RippleView btnPrevious, RippleView btnStop, LinearLayout controlLayout, RelativeLayout headerLayout, TextView headerTitle, AppCompatImageView icPlay, AppCompatImageView ivCast, RecyclerView rvPhoto, SliderView sliderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnBack = btnBack;
        this.btnCast = btnCast;
        this.btnNext = btnNext;
        this.btnPlay = btnPlay;
        this.btnPrevious = btnPrevious;
        this.btnStop = btnStop;
        this.controlLayout = controlLayout;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.icPlay = icPlay;
        this.ivCast = ivCast;
        this.rvPhoto = rvPhoto;
        this.sliderView = sliderView;
    }

    public static ActivityPhotoShowBinding inflate(LayoutInflater inflater) {
        // Passes the library's default binding component, which is null unless one was registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPhotoShowBinding inflate(LayoutInflater inflater, Object component) {
        // Creates the layout without a parent or attaching. The cast relies on the layout
        // resolving to this binding type.
        return ((ActivityPhotoShowBinding)inflateInternal(inflater, R.layout.activity_photo_show, null, false, component));
    }
}

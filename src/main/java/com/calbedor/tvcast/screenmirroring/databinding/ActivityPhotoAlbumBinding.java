/*
 * Declares typed view fields for the activity_photo_album layout on top of the data-binding base
 * class: a header with back and cast ripple buttons, a title and a cast icon, a photo RecyclerView
 * and an ad container. The constructor only stores the references it is given; a concrete subclass
 * finds them in the inflated layout. The static inflate methods build the layout through the base
 * class's inflateInternal, so callers get an instance without naming the subclass.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityPhotoAlbumBinding extends ViewDataBinding {

    public final FrameLayout adViewContainer;

    public final RippleView btnBack;

    public final RippleView btnCast;

    public final RelativeLayout headerLayout;

    public final TextView headerTitle;

    public final AppCompatImageView ivCast;

    public final RecyclerView rvPhoto;

    /**
     * _localFieldCount is handed to the base class as the number of observed fields; the subclass
     * passes 0.
     */
    public ActivityPhotoAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adViewContainer, RippleView btnBack, RippleView btnCast, RelativeLayout headerLayout, TextView headerTitle, AppCompatImageView ivCast, RecyclerView rvPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.btnBack = btnBack;
        this.btnCast = btnCast;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.ivCast = ivCast;
        this.rvPhoto = rvPhoto;
    }

    public static ActivityPhotoAlbumBinding inflate(LayoutInflater inflater) {
        // Uses the library's default binding component, which stays null unless the app has
        // registered one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPhotoAlbumBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attaching. The cast holds only while this layout resolves
        // to an ActivityPhotoAlbumBinding.
        return ((ActivityPhotoAlbumBinding)inflateInternal(inflater, R.layout.activity_photo_album, null, false, component));
    }
}

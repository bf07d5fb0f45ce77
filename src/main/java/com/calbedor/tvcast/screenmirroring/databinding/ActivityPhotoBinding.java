/*
 * Declares typed view fields for the activity_photo layout on the data-binding base class. The
 * layout has a header with back and cast ripple buttons, a title and a cast icon; two card
 * buttons, btnAll and btnAlbum, with their labels; a ViewPager; and an ad container. The
 * constructor stores whatever references the concrete subclass passes in. The static inflate
 * methods create the layout through inflateInternal and return it as this type.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityPhotoBinding extends ViewDataBinding {

    public final FrameLayout adViewContainer;

    public final CardView btnAlbum;

    public final CardView btnAll;

    public final RippleView btnBack;

    public final RippleView btnCast;

    public final RelativeLayout headerLayout;

    public final TextView headerTitle;

    public final AppCompatImageView ivCast;

    public final TextView tvAlbum;

    public final TextView tvAll;

    public final ViewPager viewPager;

    /**
     * Parameters follow field order, not their place in the layout; the subclass supplies each
     * from its own slot.
     */
    public ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adViewContainer, CardView btnAlbum, CardView btnAll, RippleView btnBack, RippleView btnCast, RelativeLayout headerLayout, TextView headerTitle, AppCompatImageView ivCast, TextView tvAlbum, TextView tvAll, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.btnAlbum = btnAlbum;
        this.btnAll = btnAll;
        this.btnBack = btnBack;
        this.btnCast = btnCast;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.ivCast = ivCast;
        this.tvAlbum = tvAlbum;
        this.tvAll = tvAll;
        this.viewPager = viewPager;
    }

    public static ActivityPhotoBinding inflate(LayoutInflater inflater) {
        // Falls back to the library's default binding component, null unless one was registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPhotoBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given and nothing is attached, so callers set the root as content
        // themselves, for example with setContentView(binding.getRoot()).
        return ((ActivityPhotoBinding)inflateInternal(inflater, R.layout.activity_photo, null, false, component));
    }
}

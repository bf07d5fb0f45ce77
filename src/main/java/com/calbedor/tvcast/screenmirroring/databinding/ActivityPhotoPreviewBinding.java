/*
 * Declares typed view fields for the activity_photo_preview layout on the data-binding base class:
 * header back and cast ripple buttons with a title and cast icon, a large preview image, and a
 * share ripple button with its label. The constructor stores the references that the concrete
 * subclass looks up. The static inflate methods create the layout through inflateInternal and
 * return it typed as this class.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class ActivityPhotoPreviewBinding extends ViewDataBinding {

    public final RippleView btnBack;

    public final RippleView btnCast;

    public final RippleView btnShareTo;

    public final RelativeLayout headerLayout;

    public final TextView headerTitle;

    public final AppCompatImageView ivCast;

    public final AppCompatImageView ivImagePreview;

    public final TextView tvShareTo;

    /**
     * ivCast and ivImagePreview share a type, so only argument order tells them apart. A caller
     * must pass them in this order.
     */
    public ActivityPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RippleView btnBack, RippleView btnCast, RippleView btnShareTo, RelativeLayout headerLayout, TextView headerTitle, AppCompatImageView ivCast, AppCompatImageView ivImagePreview, TextView tvShareTo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnCast = btnCast;
        this.btnShareTo = btnShareTo;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.ivCast = ivCast;
        this.ivImagePreview = ivImagePreview;
        this.tvShareTo = tvShareTo;
    }

    public static ActivityPhotoPreviewBinding inflate(LayoutInflater inflater) {
        // Uses the library's default binding component, null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPhotoPreviewBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates detached with no parent. The result is cast to this type, so the layout must
        // resolve to this binding.
        return ((ActivityPhotoPreviewBinding)inflateInternal(inflater, R.layout.activity_photo_preview, null, false, component));
    }
}

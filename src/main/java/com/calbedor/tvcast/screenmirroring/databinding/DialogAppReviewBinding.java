/*
 * Holds typed references to the views of the app review dialog layout: a close button, a submit
 * button, five rating buttons and five matching rating images. The static inflate methods build
 * that layout through the data binding runtime, which creates the concrete subclass and hands the
 * found views to this constructor, so callers reach each view without looking it up.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public abstract class DialogAppReviewBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so it keeps pointing at the view
     * found when the layout was inflated.
     */
    public final RippleView btnClose;

    public final RippleView btnRate1;

    public final RippleView btnRate2;

    public final RippleView btnRate3;

    public final RippleView btnRate4;

    public final RippleView btnRate5;

    public final RippleView btnSubmit;

    public final AppCompatImageView ivRate1;

    public final AppCompatImageView ivRate2;

    public final AppCompatImageView ivRate3;

    public final AppCompatImageView ivRate4;

    public final AppCompatImageView ivRate5;

    /**
     * _localFieldCount goes to the base class as the number of observable fields the binding
     * tracks; the view arguments must come in the same order as the fields are declared.
     */
    public DialogAppReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RippleView btnClose, RippleView btnRate1, RippleView btnRate2, RippleView btnRate3,
        RippleView btnRate4, RippleView btnRate5, RippleView btnSubmit,
        AppCompatImageView ivRate1, AppCompatImageView ivRate2, AppCompatImageView ivRate3,
        AppCompatImageView ivRate4, AppCompatImageView ivRate5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnRate1 = btnRate1;
        this.btnRate2 = btnRate2;
        this.btnRate3 = btnRate3;
        this.btnRate4 = btnRate4;
        this.btnRate5 = btnRate5;
        this.btnSubmit = btnSubmit;
        this.ivRate1 = ivRate1;
        this.ivRate2 = ivRate2;
        this.ivRate3 = ivRate3;
        this.ivRate4 = ivRate4;
        this.ivRate5 = ivRate5;
    }

    public static DialogAppReviewBinding inflate(LayoutInflater inflater) {
        // Uses whatever default component was registered with DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAppReviewBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // The layout is inflated with no parent and is not attached, so the caller must place the
        // root view in a dialog or container.
        return ViewDataBinding.<DialogAppReviewBinding>inflateInternal(inflater, R.layout.dialog_app_review, null, false, bindingComponent);
    }
}

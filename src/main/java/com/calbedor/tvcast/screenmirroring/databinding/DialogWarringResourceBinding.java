/*
 * Holds the close icon, the screen-mirroring card button and its description text for the warring
 * resource dialog, and inflates the layout without a parent. Here btnClose is an image view and
 * the screen-mirroring button is a CardView, not a RippleView. The inflate overloads return the
 * concrete subclass that ViewDataBinding.inflateInternal creates.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding of dialog_warring_resource: the close icon and the optional screen-mirroring
 * hint and button.
 */
public abstract class DialogWarringResourceBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final CardView btnScreenMirroring;

    @NonNull
    public final TextView tvScreenMirroringDes;

    /**
     * The views come from the subclass, already found in the tree. This constructor only stores
     * them in the final fields.
     */
    public DialogWarringResourceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView btnClose
            , CardView btnScreenMirroring
            , TextView tvScreenMirroringDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnScreenMirroring = btnScreenMirroring;
        this.tvScreenMirroringDes = tvScreenMirroringDes;
    }

    @NonNull
    public static DialogWarringResourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent from DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWarringResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Not attached to a parent: the dialog sets the root as its content view.
        return ViewDataBinding.<DialogWarringResourceBinding>inflateInternal(inflater, R.layout.dialog_warring_resource, null, false, component);
    }
}

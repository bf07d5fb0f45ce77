/*
 * Keeps the close and update buttons, the moving hint image and the current version text of the
 * update dialog as final fields, and inflates the layout with no parent. Both inflate overloads
 * end in ViewDataBinding.inflateInternal, which hands back the concrete subclass. That subclass
 * passes the located views into the constructor here.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding of dialog_update: the version text, the update button with its moving hint and
 * the close button.
 */
public abstract class DialogUpdateBinding extends ViewDataBinding {

    @NonNull
    public final RippleView btnClose;

    @NonNull
    public final RippleView btnUpdate;

    @NonNull
    public final AppCompatImageView ivMove;

    @NonNull
    public final TextView tvCurrentVersion;

    /**
     * Stores the views as given. The non-null fields rely on the subclass having found each view
     * in the inflated tree.
     */
    public DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RippleView btnClose
            , RippleView btnUpdate
            , AppCompatImageView ivMove
            , TextView tvCurrentVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnUpdate = btnUpdate;
        this.ivMove = ivMove;
        this.tvCurrentVersion = tvCurrentVersion;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Not attached to a parent: the dialog sets the root as its content view.
        return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
    }
}

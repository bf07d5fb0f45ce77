/*
 * Holds the file name field and the cancel and OK buttons of the save dialog as final references,
 * and inflates the layout without a parent. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass whose constructor passes in
 * the found views.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding of dialog_save_file: the file name field and its two buttons.
 */
public abstract class DialogSaveFileBinding extends ViewDataBinding {

    @NonNull
    public final RippleView btnCancel;

    @NonNull
    public final RippleView btnOk;

    @NonNull
    public final AppCompatEditText edFileName;

    /**
     * Callers supply views already located in the inflated tree. The constructor only stores them,
     * so the fields stay fixed for the binding's whole life.
     */
    public DialogSaveFileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RippleView btnCancel
            , RippleView btnOk
            , AppCompatEditText edFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.edFileName = edFileName;
    }

    @NonNull
    public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Not attached to a parent: the dialog sets the root as its content view.
        return ViewDataBinding.<DialogSaveFileBinding>inflateInternal(inflater, R.layout.dialog_save_file, null, false, component);
    }
}

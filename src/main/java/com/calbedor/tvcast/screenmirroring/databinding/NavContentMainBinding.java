/*
 * Abstract binding for the navigation drawer content. It holds seven RippleView menu entries and a
 * version TextView as public final fields. The static inflate methods inflate the layout through
 * the data binding runtime, which creates the concrete subclass and supplies these views.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for nav_content_main: the drawer menu included in activity_main as navMenu: the menu
 * entries and the version text.
 */
public abstract class NavContentMainBinding extends ViewDataBinding {
    /**
     * The fields, like the constructor parameters, are in alphabetical order, not the order the
     * entries appear in the layout.
     */
    @NonNull
    public final RippleView btnMenuContact;

    @NonNull
    public final RippleView btnMenuHome;

    @NonNull
    public final RippleView btnMenuPremium;

    @NonNull
    public final RippleView btnMenuRate;

    @NonNull
    public final RippleView btnMenuSetting;

    @NonNull
    public final RippleView btnMenuShare;

    @NonNull
    public final RippleView btnMenuUpdate;

    @NonNull
    public final TextView tvCurrentVersion;

    /**
     * The seven RippleView parameters share one type, so a subclass passing them in the wrong
     * order compiles and silently swaps menu entries.
     */
    public NavContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView btnMenuContact, RippleView btnMenuHome, RippleView btnMenuPremium, RippleView btnMenuRate, RippleView btnMenuSetting, RippleView btnMenuShare, RippleView btnMenuUpdate, TextView tvCurrentVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMenuContact = btnMenuContact;
        this.btnMenuHome = btnMenuHome;
        this.btnMenuPremium = btnMenuPremium;
        this.btnMenuRate = btnMenuRate;
        this.btnMenuSetting = btnMenuSetting;
        this.btnMenuShare = btnMenuShare;
        this.btnMenuUpdate = btnMenuUpdate;
        this.tvCurrentVersion = tvCurrentVersion;
    }

    @NonNull
    public static NavContentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavContentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the menu to root; otherwise root only supplies layout params.
        return ViewDataBinding.<NavContentMainBinding>inflateInternal(inflater, R.layout.nav_content_main, root, attachToRoot, component);
    }
}

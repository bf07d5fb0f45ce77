/*
 * View binding for the small native ad layout that stores just the NativeAdView root. inflate
 * produces a detached view, attaches it to the parent on request, and always ends in bind, which
 * rejects null and casts the root.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding for native_admob_ad_small: the small native ad without media; NativeAdManager finds its
 * asset views by id.
 */
public final class NativeAdmobAdSmallBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    private NativeAdmobAdSmallBinding(@NonNull NativeAdView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdmobAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, nothing is attached and the root's layout params are not taken from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdmobAdSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the flag is handled by the addView call below.
        View root = inflater.inflate(R.layout.native_admob_ad_small, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdmobAdSmallBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type makes this cast throw ClassCastException.
        return new NativeAdmobAdSmallBinding((NativeAdView) rootView);
    }
}

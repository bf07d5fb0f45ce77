/*
 * View binding for the standard native ad layout. The root must be a NativeAdView, and it is the
 * only view the binding keeps. inflate inflates the layout detached, attaches it itself if asked,
 * then wraps it through bind.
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
 * Binding for native_admob_ad: the standard native ad; NativeAdManager finds its asset views by
 * id.
 */
public final class NativeAdmobAdBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    private NativeAdmobAdBinding(@NonNull NativeAdView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against a container and the
        // view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.native_admob_ad, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdmobAdBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout root is not a NativeAdView.
        return new NativeAdmobAdBinding((NativeAdView) rootView);
    }
}

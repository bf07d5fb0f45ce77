/*
 * Inflates or wraps the onboarding page layout and keeps typed references to its root LinearLayout
 * and three child views. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order and throws if any is absent. A binding therefore exists only when every reference
 * was found.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for item_onboarding: one onboarding page: picture, title and text.
 */
public final class ItemOnboardingBinding implements ViewBinding {
    /**
     * Layout root, private and read only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    private ItemOnboardingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView content,
            @NonNull ImageView image,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given attachToRoot false so parent only supplies layout params, and
        // attaching is done by hand below. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.item_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup first stores its id in id, so a break leaves id at the view that failed. For
        // example, a missing image view gives "Missing required view with ID: " plus the resource
        // name of R.id.image, and the title lookup is skipped.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemOnboardingBinding((LinearLayout) rootView,
                    content, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

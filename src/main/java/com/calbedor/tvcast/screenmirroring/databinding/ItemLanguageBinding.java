/*
 * Binds the language row using view binding, not data binding. There are no dirty flags or
 * rebinds, only four child views found once and kept with the FrameLayout root. Both inflate
 * overloads end in bind. bind looks up each required id in turn and either builds the binding or
 * throws, naming the first id it cannot find.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;

/**
 * Binding for item_language: a language row: the clickable card, its background, the flag and the
 * name.
 */
public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout backgroundItem;

    @NonNull
    public final ImageView imgEnsign;

    @NonNull
    public final CardView itemLanguage;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ItemLanguageBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout backgroundItem,
            @NonNull ImageView imgEnsign,
            @NonNull CardView itemLanguage,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.backgroundItem = backgroundItem;
        this.imgEnsign = imgEnsign;
        this.itemLanguage = itemLanguage;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row inflates without container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent still lends its layout parameters, then adds the view
        // explicitly.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.backgroundItem;
            // Setting id before each lookup is what lets the code after the block report which
            // view was missing.
            LinearLayout backgroundItem = ViewBindings.findChildViewById(rootView, id);
            if (backgroundItem == null) {
                break missingId;
            }

            id = R.id.imgEnsign;
            ImageView imgEnsign = ViewBindings.findChildViewById(rootView, id);
            if (imgEnsign == null) {
                break missingId;
            }

            id = R.id.itemLanguage;
            CardView itemLanguage = ViewBindings.findChildViewById(rootView, id);
            if (itemLanguage == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException.
            return new ItemLanguageBinding((FrameLayout) rootView,
                    backgroundItem, imgEnsign, itemLanguage, tvName);
        }
        // Reached only through a break, so id holds the first missing view. getResourceName turns
        // it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

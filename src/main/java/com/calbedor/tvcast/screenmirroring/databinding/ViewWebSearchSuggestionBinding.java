/*
 * Binds the search-suggestion layout, a MaterialCardView root holding two text views, one above
 * the other. The inflate overloads create the tree from the layout resource and pass it to bind.
 * bind finds both text views by ID and throws if either is missing, which keeps both public fields
 * non-null for the binding's lifetime.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewWebSearchSuggestionBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView aboveText;

    @NonNull
    public final TextView belowText;

    private ViewWebSearchSuggestionBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView aboveText, @NonNull TextView belowText) {
        this.rootView = rootView;
        this.aboveText = aboveText;
        this.belowText = belowText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWebSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWebSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Adding to it is a separate
        // step done only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.view_web_search_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWebSearchSuggestionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup so that, after a break, it still holds the ID of the view
        // that was not found. above_text is checked before below_text.
        missingId: {
            id = R.id.above_text;
            TextView aboveText = ViewBindings.findChildViewById(rootView, id);
            if (aboveText == null) {
                break missingId;
            }

            id = R.id.below_text;
            TextView belowText = ViewBindings.findChildViewById(rootView, id);
            if (belowText == null) {
                break missingId;
            }

            // A root that is not a MaterialCardView fails this cast with ClassCastException rather
            // than the missing-view error.
            return new ViewWebSearchSuggestionBinding((MaterialCardView) rootView, aboveText,
                    belowText);
        }
        // The resource name, not the raw integer, goes into the message, such as the entry name of
        // above_text when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the image search screen. It finds the back, search and clear ripple buttons, the search
 * box, the progress bar and the result grid in the layout, assigns them to the activity, and
 * forwards taps and text edits to its handlers. Each lookup throws if its id is missing, so every
 * field is set once the constructor returns.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

public class SMImageSearchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the watcher that is attached to the search box, keeping that instance referenced by
     * the binding.
     */
    public TextWatcher searchWatcher;

    public SMImageSearchActivity_ViewBinding(final SMImageSearchActivity target, View view) {
        // Back taps go to btnBackClicked, which defers the action until the ripple finishes.
        View backView = Utils.findRequiredView(view, R.id.btnBack, "field 'btnBack' and method 'btnBackClicked'");
        target.btnBack = (RippleView) Utils.castView(backView, R.id.btnBack, "field 'btnBack'", RippleView.class);
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnBackClicked();
            }
        });
        target.rvImage = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
        target.progress = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
        View searchField = Utils.findRequiredView(view, R.id.edSearch, "field 'edSearch' and method 'onTextChanged'");
        // Only onTextChanged forwards to the activity, passing the new text; the before and after
        // hooks do nothing.
        this.searchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onTextChanged(charSequence);
            }
        };
        ((TextView) searchField).addTextChangedListener(this.searchWatcher);
        target.edSearch = (EditText) Utils.castView(searchField, R.id.edSearch, "field 'edSearch'", EditText.class);
        View searchView = Utils.findRequiredView(view, R.id.btnSearch, "field 'btnSearch' and method 'btnSearchClicked'");
        target.btnSearch = (RippleView) Utils.castView(searchView, R.id.btnSearch, "field 'btnSearch'", RippleView.class);
        // The debouncing listener drops repeat taps that arrive in quick succession before
        // btnSearchClicked runs.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnSearchClicked();
            }
        });
        View closeSearchView = Utils.findRequiredView(view, R.id.btnCloseSearch, "field 'btnCloseSearch' and method 'btnCloseSearchClicked'");
        target.btnCloseSearch = (RippleView) Utils.castView(closeSearchView, R.id.btnCloseSearch, "field 'btnCloseSearch'", RippleView.class);
        closeSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnCloseSearchClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

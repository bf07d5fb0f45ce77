/*
 * Connects a VideoAlbumActivity to its inflated layout. The constructor looks up five buttons and
 * one text field by id, and forwards each button click and each text change to the matching
 * handler on the activity. It keeps every view and the watcher in fields so that unbind can detach
 * them later. unbind may succeed only once, because target is cleared first and checked on each
 * call.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the layout's buttons and search field to the handlers of {@link VideoAlbumActivity}.
 */
public class VideoAlbumActivity_ViewBinding implements Unbinder {
    /**
     * This stays non-null from construction until unbind, and unbind uses it as the flag that
     * tells whether the bindings are still live.
     */
    public VideoAlbumActivity target;
    public View btnBackView;
    public View btnCastView;
    public View btnCloseSearchView;
    public View btnResetSearchView;
    public View btnSearchView;
    public View edSearchView;
    /**
     * The watcher is kept so that unbind can remove this exact instance, since
     * removeTextChangedListener matches listeners by reference.
     */
    public TextWatcher edSearchTextWatcher;

    public VideoAlbumActivity_ViewBinding(final VideoAlbumActivity target2, View source) {
        this.target = target2;
        // Throws if the layout has no view with this id, and the string only names the handler in
        // that error message.
        View view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
        this.btnBackView = view;
        // The debouncing listener collapses clicks that arrive in quick succession, so a double
        // tap calls btnBackClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.btnBackClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btnCast, "method 'btnCastClicked'");
        this.btnCastView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.btnCastClicked();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearchClicked'");
        this.btnSearchView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.btnSearchClicked();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btnCloseSearch, "method 'btnCloseSearchClicked'");
        this.btnCloseSearchView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.btnCloseSearchClicked();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btnResetSearch, "method 'btnResetSearchClicked'");
        this.btnResetSearchView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target2.btnResetSearchClicked();
            }
        });
        // The view must be a TextView, or the cast that attaches the watcher fails with a
        // ClassCastException.
        View view6 = Utils.findRequiredView(source, R.id.edSearch, "method 'edSearchChanged'");
        this.edSearchView = view6;
        TextWatcher textWatcher = new TextWatcher() {
            // Only this callback forwards anything, and the handler receives none of the change
            // details such as start, before or count.
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target2.edSearchChanged();
            }

            // This is left empty because the single onTextChanged call already reports each edit.
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
        };
        this.edSearchTextWatcher = textWatcher;
        ((TextView) view6).addTextChangedListener(textWatcher);
    }

    /**
     * Detaches every listener and drops every view reference so the activity and its views are no
     * longer held here. A second call finds target null and throws.
     */
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.btnBackView.setOnClickListener((View.OnClickListener) null);
            this.btnBackView = null;
            this.btnCastView.setOnClickListener((View.OnClickListener) null);
            this.btnCastView = null;
            this.btnSearchView.setOnClickListener((View.OnClickListener) null);
            this.btnSearchView = null;
            this.btnCloseSearchView.setOnClickListener((View.OnClickListener) null);
            this.btnCloseSearchView = null;
            this.btnResetSearchView.setOnClickListener((View.OnClickListener) null);
            this.btnResetSearchView = null;
            ((TextView) this.edSearchView).removeTextChangedListener(this.edSearchTextWatcher);
            this.edSearchTextWatcher = null;
            this.edSearchView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

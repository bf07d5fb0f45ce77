/*
 * Wires AudioAlbumActivity's handler methods to its views. Each button found under the root view
 * gets a click listener that forwards to the matching btn...Clicked method, and the search field
 * gets a TextWatcher that calls edSearchChanged on each text change. The views and the watcher are
 * kept in fields so that unbind can detach exactly what was attached. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.DebouncingOnClickListener;
import r2.Utils;

public class AudioAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the forwarded events; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public AudioAlbumActivity target;

    public View btnCloseSearchView;

    public View btnBackView;

    public View btnCastView;

    public View btnRecorderView;

    public View btnSearchView;

    public View btnResetSearchView;

    public View edSearchView;

    /**
     * Kept so that unbind can remove this exact watcher instance from the search field.
     */
    public TextWatcher edSearchTextWatcher;

    public AudioAlbumActivity_ViewBinding(AudioAlbumActivity audioAlbumActivity, View view) {
        this.target = audioAlbumActivity;
        // The id must exist under the given root; the text names the handler that needs the view.
        View foundView = Utils.findRequiredView(view, R.id.btnBack, "method 'btnBackClicked'");
        this.btnBackView = foundView;
        // Each click goes through doClick to the activity's handler, which in turn only installs a
        // ripple-complete listener.
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioAlbumActivity.btnBackClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.btnCast, "method 'btnCastClicked'");
        this.btnCastView = foundView;
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioAlbumActivity.btnCastClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.btnSearch, "method 'btnSearchClicked'");
        this.btnSearchView = foundView;
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioAlbumActivity.btnSearchClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.btnRecorder, "method 'btnRecorderClicked'");
        this.btnRecorderView = foundView;
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioAlbumActivity.btnRecorderClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.btnCloseSearch, "method 'btnCloseSearchClicked'");
        this.btnCloseSearchView = foundView;
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioAlbumActivity.btnCloseSearchClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.btnResetSearch, "method 'btnResetSearchClicked'");
        this.btnResetSearchView = foundView;
        foundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                audioAlbumActivity.btnResetSearchClicked();
            }
        });
        foundView = Utils.findRequiredView(view, R.id.edSearch, "method 'edSearchChanged'");
        this.edSearchView = foundView;
        // Only onTextChanged forwards; the before and after callbacks are empty, so
        // edSearchChanged runs once per edit.
        this.edSearchTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                audioAlbumActivity.edSearchChanged();
            }
        };
        ((TextView) foundView).addTextChangedListener(this.edSearchTextWatcher);
    }

    @Override
    public void unbind() {
        AudioAlbumActivity audioAlbumActivity = this.target;
        // target doubles as the bound flag: it is cleared first, then each click listener is
        // removed and its view reference dropped, and the watcher is taken off the same field it
        // was added to before both references are cleared.
        if (audioAlbumActivity != null) {
            this.target = null;
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
            this.btnCastView.setOnClickListener(null);
            this.btnCastView = null;
            this.btnSearchView.setOnClickListener(null);
            this.btnSearchView = null;
            this.btnRecorderView.setOnClickListener(null);
            this.btnRecorderView = null;
            this.btnCloseSearchView.setOnClickListener(null);
            this.btnCloseSearchView = null;
            this.btnResetSearchView.setOnClickListener(null);
            this.btnResetSearchView = null;
            ((TextView) this.edSearchView).removeTextChangedListener(this.edSearchTextWatcher);
            this.edSearchTextWatcher = null;
            this.edSearchView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

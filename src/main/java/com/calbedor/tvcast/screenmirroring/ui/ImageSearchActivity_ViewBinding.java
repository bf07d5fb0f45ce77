/*
 * Connects the image search screen's back, search and close controls and its search field to
 * ImageSearchActivity. Each control gets a debounced click listener that calls the matching
 * handler. The field gets a TextWatcher that forwards only onTextChanged. unbind removes every
 * listener and the watcher and nulls the references; it throws if called a second time, because
 * target is cleared on the first call.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.tvcast.screenmirroring.R;

public class ImageSearchActivity_ViewBinding implements Unbinder {
  public ImageSearchActivity target;

  public View btnBackView;

  public View btnSearchView;

  public View btnCloseSearchView;

  public View edSearchView;

  /**
   * Kept so that unbind can remove this exact watcher instance from the field.
   */
  public TextWatcher edSearchTextWatcher;

  public ImageSearchActivity_ViewBinding(final ImageSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearchClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseSearch, "method 'btnCloseSearchClicked'");
    btnCloseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseSearchClicked();
      }
    });
    // The edSearch view must be a TextView or a subclass, because the watcher is added through a
    // cast at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.edSearch, "method 'onTextChanged'");
    edSearchView = view;
    edSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the new text is passed on; start, before and count are dropped to match the
        // one-argument handler.
        target.onTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edSearchTextWatcher);
  }

  @Override
  public void unbind() {
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnCloseSearchView.setOnClickListener(null);
    btnCloseSearchView = null;
    ((TextView) edSearchView).removeTextChangedListener(edSearchTextWatcher);
    // The watcher is removed before its field and the view field are cleared, because that removal
    // needs both.
    edSearchTextWatcher = null;
    edSearchView = null;
  }
}

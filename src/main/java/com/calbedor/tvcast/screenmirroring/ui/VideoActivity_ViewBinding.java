/*
 * Connects the video screen's views to its handler methods. The constructor looks up each required
 * view by id and attaches a debouncing click listener or a text watcher that forwards to the
 * matching VideoActivity method. It keeps each view so unbind can detach it. ButterKnife.bind in
 * VideoActivity finds this class by its name.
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

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public VideoActivity target;

  public View backButtonView;
  public View castButtonView;
  public View searchButtonView;
  public View closeSearchButtonView;
  public View resetSearchButtonView;
  public View allButtonView;
  public View albumButtonView;
  public View searchEditView;
  public TextWatcher searchTextWatcher;

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the bound method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    backButtonView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCast, "method 'btnCastClicked'");
    castButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCastClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearchClicked'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseSearch, "method 'btnCloseSearchClicked'");
    closeSearchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetSearch, "method 'btnResetSearchClicked'");
    resetSearchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAll, "method 'btnAllClicked'");
    allButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlbum, "method 'btnAlbumClicked'");
    albumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAlbumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edSearch, "method 'edSearchChanged'");
    searchEditView = view;
    // Only onTextChanged forwards, so edSearchChanged runs on every edit, including programmatic
    // setText calls.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.edSearchChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    castButtonView.setOnClickListener(null);
    castButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    closeSearchButtonView.setOnClickListener(null);
    closeSearchButtonView = null;
    resetSearchButtonView.setOnClickListener(null);
    resetSearchButtonView = null;
    allButtonView.setOnClickListener(null);
    allButtonView = null;
    albumButtonView.setOnClickListener(null);
    albumButtonView = null;
    ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
    // The watcher is removed using the same instance that was added, which is why it is kept in a
    // field.
    searchTextWatcher = null;
    searchEditView = null;
  }
}

/*
 * Connects twelve buttons of a MainActivity layout, eight menu entries and four others, to click
 * methods of the same name and later detaches them. The constructor looks up each id in the source
 * view, keeps the view in a field and installs a debouncing listener that forwards to target.
 * unbind clears the target and each stored view. Every button follows one fixed pattern, so adding
 * a button means a field, a lookup block and a matching pair of lines in unbind.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  public MainActivity target;

  public View viewBtnMenu;

  public View viewBtnMenuHome;

  public View viewBtnMenuPremium;

  public View viewBtnMenuUpdate;

  public View viewBtnMenuSetting;

  public View viewBtnMenuShare;

  public View viewBtnMenuRate;

  public View viewBtnMenuContact;

  public View viewBtnHome;

  public View viewBtnRecent;

  public View viewBtnMe;

  public View viewBtnCast;

  /**
   * If any of the twelve ids is absent from source, construction throws partway through, leaving
   * the earlier buttons already wired.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'btnMenuClicked'");
    viewBtnMenu = view;
    // Listeners capture the final target parameter rather than the field, so they keep calling the
    // activity until unbind removes them, even though unbind nulls the field first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuHome, "method 'btnMenuHomeClicked'");
    viewBtnMenuHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMenuHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuPremium, "method 'btnMenuPremiumClicked'");
    viewBtnMenuPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMenuPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuUpdate, "method 'btnMenuUpdateClicked'");
    viewBtnMenuUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMenuUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuSetting, "method 'btnMenuSettingClicked'");
    viewBtnMenuSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMenuSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuShare, "method 'btnMenuShareClicked'");
    viewBtnMenuShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMenuShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuRate, "method 'btnMenuRateClicked'");
    viewBtnMenuRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMenuRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuContact, "method 'btnMenuContactClicked'");
    viewBtnMenuContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMenuContactClicked();
      }
    });
    // Buttons outside the menu follow the same pattern; each lookup is independent, so their order
    // does not matter.
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'btnHomeClicked'");
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecent, "method 'btnRecentClicked'");
    viewBtnRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnRecentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMe, "method 'btnMeClicked'");
    viewBtnMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCast, "method 'btnCastClicked'");
    viewBtnCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnCastClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call instead of reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, because the field is this class's only
    // reference to the view.
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnMenuHome.setOnClickListener(null);
    viewBtnMenuHome = null;
    viewBtnMenuPremium.setOnClickListener(null);
    viewBtnMenuPremium = null;
    viewBtnMenuUpdate.setOnClickListener(null);
    viewBtnMenuUpdate = null;
    viewBtnMenuSetting.setOnClickListener(null);
    viewBtnMenuSetting = null;
    viewBtnMenuShare.setOnClickListener(null);
    viewBtnMenuShare = null;
    viewBtnMenuRate.setOnClickListener(null);
    viewBtnMenuRate = null;
    viewBtnMenuContact.setOnClickListener(null);
    viewBtnMenuContact = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnRecent.setOnClickListener(null);
    viewBtnRecent = null;
    viewBtnMe.setOnClickListener(null);
    viewBtnMe = null;
    viewBtnCast.setOnClickListener(null);
    viewBtnCast = null;
  }
}

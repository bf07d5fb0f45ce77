/*
 * Declares typed references to the main screen: a drawer as the root, menu, cast and premium
 * buttons, a title, and a view pager. It also holds four groups (home, remote TV, recent and me),
 * each a LinearLayout with an image and a text, plus the nested binding of the included menu
 * content. The inflate methods hand the layout to the data binding runtime. The runtime creates
 * the concrete subclass and passes every view to the constructor in parameter order.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * View references for R.layout.activity_main. drawerLayout is the root; navMenu is the binding of
 * the included nav_content_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnCast;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnMe;

  @NonNull
  public final RippleView btnMenu;

  @NonNull
  public final RippleView btnPremium;

  @NonNull
  public final LinearLayout btnRecent;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView ivCast;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivMe;

  @NonNull
  public final AppCompatImageView ivRecent;

  /**
   * A child binding rather than a view; its own views are reached through it, and the parent
   * binding forwards invalidation, pending checks and execution to it.
   */
  @NonNull
  public final NavContentMainBinding navMenu;

  @NonNull
  public final LinearLayout remoteTvButton;

  @NonNull
  public final AppCompatImageView remoteTvImage;

  @NonNull
  public final TextView remoteTvTextView;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Nineteen views and the nested binding arrive by position. A subclass that swaps two parameters
   * of the same type, such as two LinearLayout groups, still compiles but binds the wrong views.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnCast, LinearLayout btnHome, LinearLayout btnMe, RippleView btnMenu,
      RippleView btnPremium, LinearLayout btnRecent, DrawerLayout drawerLayout, TextView headerTitle,
      AppCompatImageView ivCast, AppCompatImageView ivHome, AppCompatImageView ivMe,
      AppCompatImageView ivRecent, NavContentMainBinding navMenu, LinearLayout remoteTvButton,
      AppCompatImageView remoteTvImage, TextView remoteTvTextView, TextView tvHome, TextView tvMe,
      TextView tvRecent, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCast = btnCast;
    this.btnHome = btnHome;
    this.btnMe = btnMe;
    this.btnMenu = btnMenu;
    this.btnPremium = btnPremium;
    this.btnRecent = btnRecent;
    this.drawerLayout = drawerLayout;
    this.headerTitle = headerTitle;
    this.ivCast = ivCast;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivRecent = ivRecent;
    this.navMenu = navMenu;
    this.remoteTvButton = remoteTvButton;
    this.remoteTvImage = remoteTvImage;
    this.remoteTvTextView = remoteTvTextView;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvRecent = tvRecent;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component that DataBindingUtil holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the root, for example through setContentView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}

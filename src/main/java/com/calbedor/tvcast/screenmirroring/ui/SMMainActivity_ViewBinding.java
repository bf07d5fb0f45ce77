/*
 * Connects SMMainActivity to its inflated layout. The constructor looks up each required view
 * under source and stores it in the matching public field of target. For each clickable RippleView
 * it also installs a click listener that forwards to the target's handler method. The drawer
 * layout and the two ImageViews, ivCast and ivImage, are only looked up and stored, with no
 * listener. The layout must already be inflated under source, because a missing id makes the
 * lookup throw instead of leaving a field null.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

/**
 * Instances exist only for the side effects of the constructor; target and source are not kept in
 * any field of this class.
 */
public class SMMainActivity_ViewBinding implements Unbinder {
  /**
   * Must run after target's content view is set. Each required lookup throws IllegalStateException
   * naming the field when its id is missing from source. A layout that lacks any one of these
   * views therefore aborts the binding partway through, and fields bound earlier stay assigned.
   */
  public SMMainActivity_ViewBinding(final SMMainActivity target, View source) {
    // The drawer layout is found and cast in one call because no click handler is attached to it.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // Reused holder for each clickable view. It is reassigned before every field and listener
    // pair, so each listener is attached to the view that was just looked up.
    View view;
    // The description string names both the field and the handler, so a lookup or cast failure
    // message identifies which binding broke.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'btnMenuClicked'");
    // castView checks that the found view is a RippleView and throws with the field name
    // otherwise. The field is assigned before the listener, so it is set before any click can
    // reach the handler.
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", RippleView.class);
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run, across all such listeners, so a quick double tap does not run two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored because the handler takes no arguments.
        target.btnMenuClicked();
      }
    });
    // The same lookup, cast and forward steps repeat for each button below; only the id, the field
    // and the handler differ.
    view = Utils.findRequiredView(source, R.id.btnMenuHome, "field 'btnMenuHome' and method 'btnMenuHomeClicked'");
    target.btnMenuHome = Utils.castView(view, R.id.btnMenuHome, "field 'btnMenuHome'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenuHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuPremium, "field 'btnMenuPremium' and method 'btnMenuPremiumClicked'");
    target.btnMenuPremium = Utils.castView(view, R.id.btnMenuPremium, "field 'btnMenuPremium'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenuPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuRestorePurchase, "field 'btnMenuRestorePurchase' and method 'btnMenuRestorePurchaseClicked'");
    target.btnMenuRestorePurchase = Utils.castView(view, R.id.btnMenuRestorePurchase, "field 'btnMenuRestorePurchase'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenuRestorePurchaseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuSetting, "field 'btnMenuSetting' and method 'btnMenuSettingClicked'");
    target.btnMenuSetting = Utils.castView(view, R.id.btnMenuSetting, "field 'btnMenuSetting'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenuSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuShare, "field 'btnMenuShare' and method 'btnMenuShareClicked'");
    target.btnMenuShare = Utils.castView(view, R.id.btnMenuShare, "field 'btnMenuShare'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenuShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuRate, "field 'btnMenuRate' and method 'btnMenuRateClicked'");
    target.btnMenuRate = Utils.castView(view, R.id.btnMenuRate, "field 'btnMenuRate'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenuRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenuContact, "field 'btnMenuContact' and method 'btnMenuContactClicked'");
    target.btnMenuContact = Utils.castView(view, R.id.btnMenuContact, "field 'btnMenuContact'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenuContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoto, "field 'btnPhoto' and method 'btnPhotoClicked'");
    target.btnPhoto = Utils.castView(view, R.id.btnPhoto, "field 'btnPhoto'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'btnVideoClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAudio, "field 'btnAudio' and method 'btnAudioClicked'");
    target.btnAudio = Utils.castView(view, R.id.btnAudio, "field 'btnAudio'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAudioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYoutube, "field 'btnYoutube' and method 'btnYoutubeClicked'");
    target.btnYoutube = Utils.castView(view, R.id.btnYoutube, "field 'btnYoutube'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnYoutubeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDropBox, "field 'btnDropBox' and method 'btnDropBoxClicked'");
    target.btnDropBox = Utils.castView(view, R.id.btnDropBox, "field 'btnDropBox'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDropBoxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoogleDrive, "field 'btnGoogleDrive' and method 'btnGoogleDriveClicked'");
    target.btnGoogleDrive = Utils.castView(view, R.id.btnGoogleDrive, "field 'btnGoogleDrive'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoogleDriveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImageSearch, "field 'btnImageSearch' and method 'btnImageSearchClicked'");
    target.btnImageSearch = Utils.castView(view, R.id.btnImageSearch, "field 'btnImageSearch'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnImageSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPremium, "field 'btnPremium' and method 'btnPremiumClicked'");
    target.btnPremium = Utils.castView(view, R.id.btnPremium, "field 'btnPremium'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCast, "field 'btnCast' and method 'btnCastClicked'");
    target.btnCast = Utils.castView(view, R.id.btnCast, "field 'btnCast'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCastClicked();
      }
    });
    // ivCast is bound between btnCast and btnScreenMirroring with no listener. Its place in the
    // sequence only affects which lookup fails first on a broken layout.
    target.ivCast = Utils.findRequiredViewAsType(source, R.id.ivCast, "field 'ivCast'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnScreenMirroring, "field 'btnScreenMirroring' and method 'btnScreenMirroringClicked'");
    target.btnScreenMirroring = Utils.castView(view, R.id.btnScreenMirroring, "field 'btnScreenMirroring'", RippleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnScreenMirroringClicked();
      }
    });
    // ivImage is the last field bound; once the constructor returns, every field assigned here is
    // non-null.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}

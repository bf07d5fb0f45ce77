/*
 * Base activity that localizes its context to the language saved in preferences and keeps handles
 * to a connected Connect SDK device and its capability interfaces. Subclasses call setTv with a
 * ConnectableDevice to fill every capability field at once, or with null to clear them all. They
 * then drive the TV through the public fields or getters. setmTv, by contrast, replaces only the
 * device reference. It also offers a check for the notification-posting permission.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.tvcast.screenmirroring.App;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.ToastControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.WebAppLauncher;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

  /**
   * The device most recently passed to setTv or setmTv; null means no TV is set.
   */
  public ConnectableDevice mTv;
  public Launcher launcher;
  public MediaPlayer mediaPlayer;
  public MediaControl mediaControl;
  public PlaylistControl playlistControl = null;
  public TVControl tvControl;
  public VolumeControl volumeControl;
  public ToastControl toastControl;
  public TextInputControl textInputControl;
  public MouseControl mouseControl;
  public ExternalInputControl externalInputControl;
  public PowerControl powerControl;
  public KeyControl keyControl;
  public WebAppLauncher webAppLauncher;

  // Applies the saved app language to this activity's resources.
  @Override
  public void attachBaseContext(Context newBase) {
    String languageCode = App.getPrefManager().getLanguageCode();
    Locale locale = new Locale(languageCode);
    // This also changes the process-wide default locale, so formatting outside this activity uses
    // the saved language too.
    Locale.setDefault(locale);
    Configuration configuration = new Configuration();
    configuration.setLocale(locale);
    // The new context carries the locale override; passing it to super makes this activity's
    // resources resolve strings in that language.
    Context context = newBase.createConfigurationContext(configuration);
    super.attachBaseContext(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public void setTv(ConnectableDevice tv) {
    mTv = tv;
    // Null clears every capability so that no handle from a previous device stays reachable
    // through these fields.
    if (mTv == null) {
      launcher = null;
      mediaPlayer = null;
      mediaControl = null;
      playlistControl = null;
      tvControl = null;
      volumeControl = null;
      toastControl = null;
      textInputControl = null;
      mouseControl = null;
      externalInputControl = null;
      powerControl = null;
      keyControl = null;
      webAppLauncher = null;
    } else {
      Log.d("ConnectThePhone", "TV Connect");
      // Capabilities are looked up once here, and the fields keep these results until setTv is
      // called again.
      launcher = mTv.getCapability(Launcher.class);
      mediaPlayer = mTv.getCapability(MediaPlayer.class);
      mediaControl = mTv.getCapability(MediaControl.class);
      playlistControl = mTv.getCapability(PlaylistControl.class);
      tvControl = mTv.getCapability(TVControl.class);
      volumeControl = mTv.getCapability(VolumeControl.class);
      toastControl = mTv.getCapability(ToastControl.class);
      textInputControl = mTv.getCapability(TextInputControl.class);
      mouseControl = mTv.getCapability(MouseControl.class);
      externalInputControl = mTv.getCapability(ExternalInputControl.class);
      powerControl = mTv.getCapability(PowerControl.class);
      keyControl = mTv.getCapability(KeyControl.class);
      webAppLauncher = mTv.getCapability(WebAppLauncher.class);
    }
  }

  public MediaPlayer getMediaPlayer() {
    return mediaPlayer;
  }

  public ConnectableDevice getTv() {
    return mTv;
  }

  /**
   * Unlike setTv, this swaps only the device and leaves the capability fields as they were.
   */
  public void setmTv(ConnectableDevice mTv) {
    this.mTv = mTv;
  }

  public boolean isNotificationPermissionGranted(Context context) {
    // True only when the POST_NOTIFICATIONS runtime permission is granted to the given context.
    return (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
        == PackageManager.PERMISSION_GRANTED);
  }
}

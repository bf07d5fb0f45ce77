package com.calbedor.tvcast.screenmirroring.help;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.interfaces.AppReviewListener;
import com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public abstract class Utils {
    public static final String TAG = "Utils";

    /**
     * Digits stay ASCII whatever the device language, so the text can be stored and compared.
     */
    public static String convertDateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * The last segment of a path or URL, with its extension: "http://host/a/b.mp4?x=1" gives
     * "b.mp4".
     */
    public static String extractFileNameWithSuffix(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    /**
     * "record.m4a" gives "record". A name without a dot is returned unchanged.
     */
    public static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The first non-loopback address of the network interfaces, IPv4 or IPv6 as asked. With no
     * such address the loopback address is returned, so servers on this device stay reachable
     * from it.
     */
    public static String getIPAddress(boolean useIPv4) {
        // Setting for hosts without a Wi-Fi address: runs and tests give 127.0.0.1.
        if (System.getProperty("device.ip") != null) return System.getProperty("device.ip");
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    String hostAddress = address.getHostAddress();
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 && isIPv4) {
                        return hostAddress;
                    } else if (!useIPv4 && !isIPv4) {
                        // Drops the zone suffix, e.g. "fe80::1%wlan0" gives "FE80::1".
                        int zone = hostAddress.indexOf('%');
                        return (zone < 0 ? hostAddress : hostAddress.substring(0, zone)).toUpperCase(Locale.ENGLISH);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getIPAddress: " + e.getMessage());
        }
        return useIPv4 ? "127.0.0.1" : "::1";
    }

    /**
     * A number from min to max, both included.
     */
    public static int getRandomNumber(int min, int max) {
        if (max <= min) return min;
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * Milliseconds as "HH:mm:ss", e.g. 3725000 gives "01:02:05".
     */
    public static String getTimeDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The SSID of the connected Wi-Fi without its quotes. Without location permission Android
     * answers "<unknown ssid>".
     */
    public static String getWirelessNetworkName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return "";
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) return "";
        return wifiInfo.getSSID().replace("\"", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens this app's store page in the Play Store app, or in the browser without it.
     */
    public static void openAppOnPlayStore(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            openBrowser(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Views the URL with whatever app handles it; a mailto: link opens the mail app.
     */
    public static void openBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openBrowser: no app for " + url);
        }
    }

    /**
     * Shows the star-rating dialog. A rating is saved and ends the rate prompts; 4 or 5 stars also
     * open the store page. from names the screen the dialog was opened on.
     */
    public static void showDialogRate(Activity activity, String from, AppReviewListener appReviewListener) {
        FirebaseUtil.logEvent("new_big_rate_dialog", "from", from);
        new AppReviewDialog(activity, new AppReviewDialog.OnClickListener() {
            @Override
            public void actionSubmit(int indexRate, boolean rateOnGooglePlay) {
                App.getPrefManager().setFirstReviewApp(false);
                App.getPrefManager().setRatingAppIndex(indexRate);
                if (rateOnGooglePlay) {
                    openAppOnPlayStore(activity);
                }
                if (appReviewListener != null) appReviewListener.onClickSubmitReview();
            }

            @Override
            public void actionCancel() {
                if (appReviewListener != null) appReviewListener.onClickCancelReview();
            }
        }).show();
    }

    /**
     * Moves the hint arrow back and forth along its row, without end.
     */
    public static void translate(View view) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}

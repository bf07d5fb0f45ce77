/*
 * Static helpers for the file picker, with no state. One asks the package manager whether any
 * activity can handle an intent. One formats a millisecond duration as a clock string. Two split a
 * slash-separated path into its last segment or everything before it.
 */
package com.calbedor.tvcast.screenmirroring.filepicker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public abstract class Util
{
    public static boolean detectIntent(@NonNull final Context context, @NonNull final Intent intent) {
        // True when the query finds at least one matching activity.
        return context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    public static String getDurationString(long duration) {
        // The modulo discards whole days, so 25 hours reads as 1 hour; 3,725,000 ms gives 1 h, 2
        // min and 5 s.
        final long hours = duration % 86400000L / 3600000L;
        final long minutes = duration % 3600000L / 60000L;
        final long seconds = duration % 60000L / 1000L;
        String hoursText;
        // Each part is zero-padded to two digits: 5 becomes "05", 12 stays "12".
        if (hours < 10L) {
            final StringBuilder hoursBuilder = new StringBuilder();
            hoursBuilder.append("0");
            hoursBuilder.append(hours);
            hoursText = hoursBuilder.toString();
        }
        else {
            final StringBuilder hoursBuilder = new StringBuilder();
            hoursBuilder.append(hours);
            hoursBuilder.append("");
            hoursText = hoursBuilder.toString();
        }
        String minutesText;
        if (minutes < 10L) {
            final StringBuilder minutesBuilder = new StringBuilder();
            minutesBuilder.append("0");
            minutesBuilder.append(minutes);
            minutesText = minutesBuilder.toString();
        }
        else {
            final StringBuilder minutesBuilder = new StringBuilder();
            minutesBuilder.append(minutes);
            minutesBuilder.append("");
            minutesText = minutesBuilder.toString();
        }
        String secondsText;
        if (seconds < 10L) {
            final StringBuilder secondsBuilder = new StringBuilder();
            secondsBuilder.append("0");
            secondsBuilder.append(seconds);
            secondsText = secondsBuilder.toString();
        }
        else {
            final StringBuilder secondsBuilder = new StringBuilder();
            secondsBuilder.append(seconds);
            secondsBuilder.append("");
            secondsText = secondsBuilder.toString();
        }
        // Hours appear only when nonzero: 3,725,000 ms gives "01:02:05", while 65,000 ms gives
        // "01:05".
        if (hours != 0L) {
            return hoursText + ":" + minutesText + ":" + secondsText;
        }
        return minutesText + ":" + secondsText;
    }
    
    public static String extractFileNameWithSuffix(final String path) {
        // With no slash, lastIndexOf gives -1 and the whole string comes back; "dir/clip.mp4"
        // gives "clip.mp4".
        return path.substring(path.lastIndexOf("/") + 1);
    }
    
    public static String extractPathWithoutSeparator(String path) {
        try {
            // "/sdcard/pic.jpg" becomes "/sdcard"; a null path also lands in the catch and comes
            // back as null.
            path = path.substring(0, path.lastIndexOf("/"));
            return path;
        }
        catch (Exception ex) {
            // no separator: keep the path unchanged
            return path;
        }
    }
}

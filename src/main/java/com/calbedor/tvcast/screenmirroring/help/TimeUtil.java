package com.calbedor.tvcast.screenmirroring.help;

import java.util.Locale;

public abstract class TimeUtil {
    /**
     * Remaining milliseconds as "HH:mm:ss"; hours are not wrapped at a day, and a negative time
     * shows as "00:00:00".
     */
    public static String getTimeDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}

// Stand-in for ConnectSDK (not served in the registry): posts work to the main looper, as the SDK's Util does.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private static volatile Handler mainHandler;

    private Util() {
    }

    private static Handler handler() {
        if (mainHandler == null) {
            synchronized (Util.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /** Runs the task on the main looper (always posted, never run inline). */
    public static void runOnUI(Runnable runnable) {
        handler().post(runnable);
    }

    /** Runs the task on the main looper after the given delay; returns the handler for removal. */
    public static Handler runOnUIDelayed(Runnable runnable, long delayMillis) {
        Handler h = handler();
        h.postDelayed(runnable, delayMillis);
        return h;
    }

    public static void removeFromUI(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }
}

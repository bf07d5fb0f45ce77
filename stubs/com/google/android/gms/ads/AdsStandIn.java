// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): shared plumbing of the stand-in.
// Loads succeed with a plain ad unless the system property gms.ads.fail is "true" (then they fail with "No fill.");
// callbacks are posted on the main looper; loads and shows are recorded for tests.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AdsStandIn {
    /** System property: "true" makes every ad load fail with NO_FILL. */
    public static final String FAIL_PROPERTY = "gms.ads.fail";
    public static final String DOMAIN = "com.google.android.gms.ads";
    public static final String ADAPTER = "com.google.android.gms.ads.AdsStandIn";

    private static volatile Handler mainHandler;
    private static final List<String> loads = new ArrayList<>();
    private static final List<String> shows = new ArrayList<>();
    private static int responseCounter;

    private AdsStandIn() {
    }

    public static void post(Runnable runnable) {
        if (mainHandler == null) {
            synchronized (AdsStandIn.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    public static boolean loadsFail() {
        return Boolean.parseBoolean(System.getProperty(FAIL_PROPERTY, "false").trim());
    }

    public static synchronized ResponseInfo newResponseInfo() {
        responseCounter++;
        return new ResponseInfo("stand-in-" + responseCounter, ADAPTER);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN, null, null);
    }

    public static LoadAdError invalidRequest(String message) {
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, message, DOMAIN, null, null);
    }

    static synchronized void recordLoad(String format, String adUnitId) {
        loads.add(format + ":" + adUnitId);
    }

    static synchronized void recordShow(String format, String adUnitId) {
        shows.add(format + ":" + adUnitId);
    }

    /** Ads requested so far, as "Format:adUnitId" (test-visible). */
    public static synchronized List<String> getLoadedAds() {
        return new ArrayList<>(loads);
    }

    /** Full-screen ads shown so far, as "Format:adUnitId" (test-visible). */
    public static synchronized List<String> getShownAds() {
        return new ArrayList<>(shows);
    }

    /** Loads an ad: records the request and posts success or failure on the main looper. */
    public static void load(String format, String adUnitId, AdRequest request, Runnable onLoaded,
                            final LoadCallback onFailed) {
        recordLoad(format, adUnitId);
        if (request == null || adUnitId == null || adUnitId.isEmpty()) {
            final LoadAdError error = invalidRequest("Invalid request: missing ad unit id or request.");
            post(() -> onFailed.onFailed(error));
        } else if (loadsFail()) {
            final LoadAdError error = noFill();
            post(() -> onFailed.onFailed(error));
        } else {
            post(onLoaded);
        }
    }

    public interface LoadCallback {
        void onFailed(LoadAdError error);
    }

    /** The shared state and show sequence of the full-screen formats. */
    public static final class FullScreen {
        private final String format;
        private final String adUnitId;
        private final ResponseInfo responseInfo = newResponseInfo();
        private FullScreenContentCallback callback;
        private OnPaidEventListener paidListener;
        private boolean shown;

        public FullScreen(String format, String adUnitId) {
            this.format = format;
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        public FullScreenContentCallback getCallback() {
            return callback;
        }

        public void setCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        public OnPaidEventListener getPaidListener() {
            return paidListener;
        }

        public void setPaidListener(OnPaidEventListener paidListener) {
            this.paidListener = paidListener;
        }

        /**
         * Posts onAdShowedFullScreenContent and onAdImpression (and a zero-value paid event), then
         * beforeDismiss (the reward), then onAdDismissedFullScreenContent. An ad shows once.
         */
        public void show(Activity activity, final Runnable beforeDismiss) {
            if (shown || activity == null) {
                final AdError error = new AdError(shown ? 1 : 3,
                        shown ? "The ad has already been shown." : "The activity is null.", DOMAIN);
                post(() -> {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(error);
                    }
                });
                return;
            }
            shown = true;
            recordShow(format, adUnitId);
            post(() -> {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (paidListener != null) {
                    paidListener.onPaidEvent(new AdValue(AdValue.PrecisionType.PRECISE, "USD", 0L));
                }
                if (beforeDismiss != null) {
                    beforeDismiss.run();
                }
                post(() -> {
                    if (callback != null) {
                        callback.onAdDismissedFullScreenContent();
                    }
                });
            });
        }
    }
}

// Stand-in for ConnectSDK (not served in the registry): a TV found by discovery, behaving as a TV would.
// Connecting and pairing answer as a TV would; casting fetches the media URL over HTTP like a TV; media state, keys and power are kept here.
package com.connectsdk.device;

import android.os.SystemClock;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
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
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectableDevice {
    /** System property: duration in ms the TV reports for played audio/video (default 60000). */
    public static final String DURATION_PROPERTY = "connectsdk.mediaDurationMs";
    /** System property: most bytes the TV reads of one media URL (default 64 MiB). */
    public static final String FETCH_LIMIT_PROPERTY = "connectsdk.fetchLimit";
    public static final String SERVICE_ID = "DLNA";
    private static final long DEFAULT_DURATION_MS = 60000L;
    private static final long DEFAULT_FETCH_LIMIT = 64L * 1024 * 1024;
    private static final long SKIP_MS = 10000L;

    private static final ExecutorService FETCHER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "tv-media-fetch");
        t.setDaemon(true);
        return t;
    });

    /** True from connect() until the TV is ready, the connection fails or it is disconnected. */
    public boolean isConnecting = false;

    private final String friendlyName;
    private final String ipAddress;
    private final int port;
    /**
     * This stub holds one fixed DLNA service, while a ConnectSDK device keeps every service that
     * discovery found for it and takes its capabilities from those services.
     */
    private final DeviceService service = new DeviceService(SERVICE_ID);
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final Tv tv = new Tv();
    private final Object fetchLock = new Object();

    private volatile boolean connected = false;
    private boolean awaitingPairingKey = false;
    private DeviceService.PairingType pairingType = DeviceService.PairingType.NONE;
    private volatile String pairingKey;
    private int pendingFetches = 0;
    private Fetch currentFetch;
    private volatile String lastMediaUrl;
    private volatile long lastMediaBytes = -1;

    public ConnectableDevice(String friendlyName, String ipAddress, int port) {
        this.friendlyName = friendlyName;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    // ---- identity ----

    public String getId() {
        // The id is built from name, address and port, so devices that share all three share an
        // id; ConnectSDK gives each device a generated UUID instead.
        return friendlyName + "@" + ipAddress + ":" + port;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public String getModelName() {
        // The model name is fixed here and the model number below is always empty, whereas
        // ConnectSDK reports the values read from the device's description during discovery.
        return "Network TV";
    }

    public String getModelNumber() {
        return "";
    }

    public String getServiceId() {
        return SERVICE_ID;
    }

    public List<DeviceService> getServices() {
        return Collections.singletonList(service);
    }

    /** The names of the connected services, comma separated ("" while not connected). */
    public String getConnectedServiceNames() {
        return connected ? service.getServiceName() : "";
    }

    // ---- connection ----

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public List<ConnectableDeviceListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    public boolean isConnected() {
        return connected;
    }

    /** null means NONE. */
    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType == null ? DeviceService.PairingType.NONE : pairingType;
    }

    public DeviceService.PairingType getPairingType() {
        return pairingType;
    }

    /**
     * A TV that asks for pairing (a pairing type other than NONE was set, or its name contains
     * "PIN") reports onPairingRequired(PIN_CODE) and is ready after sendPairingKey; any other TV
     * becomes ready at once. Callbacks arrive on the main looper.
     */
    public void connect() {
        if (connected) {
            notifyReady();
            return;
        }
        if (isConnecting) {
            return;
        }
        isConnecting = true;
        // The stub decides on pairing from the pairing type that was set or a "PIN" in the name,
        // not from the service's protocol as ConnectSDK does. It always reports PIN_CODE, so after
        // setPairingType(FIRST_SCREEN) listeners still get PIN_CODE.
        boolean needsPairing = pairingType != DeviceService.PairingType.NONE
                || (friendlyName != null && friendlyName.contains("PIN"));
        if (needsPairing) {
            awaitingPairingKey = true;
            service.setPairingType(DeviceService.PairingType.PIN_CODE);
            final List<ConnectableDeviceListener> targets = getListeners();
            Util.runOnUI(() -> {
                for (ConnectableDeviceListener l : targets) {
                    l.onPairingRequired(this, service, DeviceService.PairingType.PIN_CODE);
                }
            });
        } else {
            service.setPairingType(DeviceService.PairingType.NONE);
            Util.runOnUI(this::becomeReady);
        }
    }

    /** A non-empty key completes pairing; an empty one fails the connection. */
    public void sendPairingKey(String key) {
        if (!awaitingPairingKey) {
            return;
        }
        awaitingPairingKey = false;
        // Any non-blank key is trimmed and accepted, and a blank or null key fails the connection
        // with code 401; no TV checks the key.
        if (key != null && !key.trim().isEmpty()) {
            pairingKey = key.trim();
            Util.runOnUI(this::becomeReady);
        } else {
            isConnecting = false;
            final List<ConnectableDeviceListener> targets = getListeners();
            final ServiceCommandError error = new ServiceCommandError(401, "Pairing key rejected");
            Util.runOnUI(() -> {
                for (ConnectableDeviceListener l : targets) {
                    l.onConnectionFailed(this, error);
                }
            });
        }
    }

    /** The pairing key the TV accepted last (test-visible). */
    public String getPairingKey() {
        return pairingKey;
    }

    private void becomeReady() {
        if (!isConnecting && !connected) {
            return; // disconnected while the answer was on its way
        }
        connected = true;
        isConnecting = false;
        notifyReady();
    }

    private void notifyReady() {
        final List<ConnectableDeviceListener> targets = getListeners();
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener l : targets) {
                l.onDeviceReady(this);
            }
        });
    }

    public void disconnect() {
        boolean wasActive = connected || isConnecting;
        connected = false;
        isConnecting = false;
        awaitingPairingKey = false;
        tv.endMedia();
        if (wasActive) {
            final List<ConnectableDeviceListener> targets = getListeners();
            Util.runOnUI(() -> {
                for (ConnectableDeviceListener l : targets) {
                    l.onDeviceDisconnected(this);
                }
            });
        }
    }

    // ---- capabilities ----

    /** Every capability the stand-in TV has; the empty capability interfaces are present too. */
    public <T> T getCapability(Class<T> controllerClass) {
        // A single object implements every capability interface, so this returns it for any of
        // those types. ConnectSDK returns a capability only when one of the device's services
        // supports it.
        return controllerClass != null && controllerClass.isInstance(tv) ? controllerClass.cast(tv) : null;
    }

    public MediaPlayer getMediaPlayer() {
        return tv;
    }

    public MediaControl getMediaControl() {
        return tv;
    }

    public KeyControl getKeyControl() {
        return tv;
    }

    public PowerControl getPowerControl() {
        return tv;
    }

    public Launcher getLauncher() {
        return tv;
    }

    public List<String> getCapabilities() {
        return new ArrayList<>(CAPABILITIES);
    }

    public boolean hasCapability(String capability) {
        return capability != null && CAPABILITIES.contains(capability);
    }

    public boolean hasCapabilities(String... capabilities) {
        for (String c : capabilities) {
            if (!hasCapability(c)) {
                return false;
            }
        }
        return true;
    }

    private static final Set<String> CAPABILITIES = new LinkedHashSet<>();

    static {
        CAPABILITIES.add(MediaPlayer.Any);
        CAPABILITIES.addAll(Arrays.asList(MediaPlayer.Capabilities));
        CAPABILITIES.add(MediaControl.Any);
        CAPABILITIES.addAll(Arrays.asList(MediaControl.Capabilities));
        CAPABILITIES.addAll(Arrays.asList(KeyControl.Capabilities));
        CAPABILITIES.addAll(Arrays.asList(PowerControl.Capabilities));
        CAPABILITIES.addAll(Arrays.asList(Launcher.Capabilities));
    }

    // ---- test-visible record of what the TV received ----

    /** The URL the TV fetched last (successfully), or null. */
    public String getLastMediaUrl() {
        return lastMediaUrl;
    }

    /** How many bytes the TV read of the last fetched URL (-1 before any fetch). */
    public long getLastMediaBytes() {
        return lastMediaBytes;
    }

    /**
     * Commands the TV received, in order, e.g. "KeyControl.up", "PowerControl.powerOff",
     * "Launcher.launchYouTube:ID", "MediaPlayer.playMedia:URL", "MediaControl.seek:5000".
     */
    public List<String> getCommands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    public MediaControl.PlayStateStatus getPlayState() {
        return tv.state();
    }

    /** Waits until no media fetch is running (its result is then posted on the main looper). */
    public boolean awaitIdle(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (fetchLock) {
            while (pendingFetches > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                fetchLock.wait(left);
            }
        }
        return true;
    }

    private void record(String command) {
        commands.add(command);
    }

    @Override
    public String toString() {
        return "ConnectableDevice{" + getId() + (connected ? ", connected" : "") + "}";
    }

    private static long longProperty(String name, long fallback) {
        try {
            return Long.parseLong(System.getProperty(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void succeed(final ResponseListener<Object> listener) {
        if (listener != null) {
            Util.runOnUI(() -> listener.onSuccess(null));
        }
    }

    private static <T> void fail(final ResponseListener<T> listener, final ServiceCommandError error) {
        if (listener != null) {
            Util.runOnUI(() -> listener.onError(error));
        }
    }

    /** The TV itself: every capability interface, with the media state of the one media session. */
    private final class Tv implements MediaPlayer, MediaControl, KeyControl, PowerControl, Launcher,
            PlaylistControl, TVControl, VolumeControl, ToastControl, TextInputControl, MouseControl,
            ExternalInputControl, WebAppLauncher {

        private final List<PlayStateListener> subscribers = new CopyOnWriteArrayList<>();
        private final Runnable finishTask = this::onMediaEnd;
        private PlayStateStatus playState = PlayStateStatus.Unknown;
        private LaunchSession session;
        private boolean hasMedia;
        private boolean loop;
        private long durationMs;
        private long positionBase;
        private long playingSince;
        private int sessionCount;

        synchronized PlayStateStatus state() {
            return playState;
        }

        // MediaPlayer

        @Override
        public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
            record("MediaPlayer.displayImage:" + (mediaInfo == null ? null : mediaInfo.getUrl()));
            fetch(mediaInfo, true, false, listener);
        }

        @Override
        public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
            record("MediaPlayer.playMedia:" + (mediaInfo == null ? null : mediaInfo.getUrl()));
            fetch(mediaInfo, false, shouldLoop, listener);
        }

        @Override
        public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
            if (launchSession != null && launchSession.getSessionType() == LaunchSession.LaunchSessionType.App) {
                // Closing an App session only records the command, and the media session is left
                // untouched.
                record("Launcher.close:" + launchSession.getAppId());
            } else {
                record("MediaPlayer.closeMedia");
                synchronized (this) {
                    if (launchSession == null || launchSession == session) {
                        endMedia();
                    }
                }
            }
            succeed(listener);
        }

        private void fetch(final MediaInfo info, final boolean image, final boolean shouldLoop,
                           final LaunchListener listener) {
            final String url = info == null ? null : info.getUrl();
            if (url == null || url.isEmpty()) {
                fail(listener, new ServiceCommandError(400, "No media URL"));
                return;
            }
            final Fetch fetch = new Fetch(info, image, shouldLoop, listener);
            synchronized (fetchLock) {
                pendingFetches++;
                if (currentFetch != null) {
                    currentFetch.cancel(); // a TV drops what it was loading for the new media
                }
                currentFetch = fetch;
            }
            FETCHER.execute(fetch);
        }

        private synchronized MediaLaunchObject startMedia(boolean image, boolean shouldLoop) {
            Util.removeFromUI(finishTask);
            sessionCount++;
            session = new LaunchSession(image ? "MediaPlayer.Image" : "MediaPlayer.Media",
                    "media-" + sessionCount, LaunchSession.LaunchSessionType.Media, this);
            hasMedia = true;
            loop = shouldLoop;
            // The duration comes from the system property, not from the media: it defaults to
            // 60000 ms, negatives are clamped to 0, and images get 0. Position and the Finished
            // state are then timed here with the uptime clock rather than reported by a TV.
            durationMs = image ? 0 : Math.max(0, longProperty(DURATION_PROPERTY, DEFAULT_DURATION_MS));
            positionBase = 0;
            playingSince = SystemClock.uptimeMillis();
            playState = PlayStateStatus.Playing;
            scheduleEnd();
            notifyState();
            return new MediaLaunchObject(session, this, this);
        }

        /** Stops whatever is on screen (closeMedia, disconnect). */
        synchronized void endMedia() {
            Util.removeFromUI(finishTask);
            synchronized (fetchLock) {
                if (currentFetch != null) {
                    currentFetch.cancel();
                    currentFetch = null;
                }
            }
            if (!hasMedia) {
                return;
            }
            hasMedia = false;
            session = null;
            positionBase = 0;
            playState = PlayStateStatus.Idle;
            notifyState();
        }

        private long position() {
            if (playState == PlayStateStatus.Playing && durationMs > 0) {
                return Math.min(durationMs, positionBase + (SystemClock.uptimeMillis() - playingSince));
            }
            return positionBase;
        }

        private void scheduleEnd() {
            Util.removeFromUI(finishTask);
            if (playState == PlayStateStatus.Playing && durationMs > 0) {
                Util.runOnUIDelayed(finishTask, Math.max(0, durationMs - position()));
            }
        }

        private synchronized void onMediaEnd() {
            if (playState != PlayStateStatus.Playing || durationMs <= 0) {
                return;
            }
            if (position() < durationMs) {
                scheduleEnd();
                return;
            }
            if (loop) {
                positionBase = 0;
                playingSince = SystemClock.uptimeMillis();
                scheduleEnd();
                return;
            }
            positionBase = durationMs;
            playState = PlayStateStatus.Finished;
            notifyState();
        }

        private void notifyState() {
            final PlayStateStatus state = playState;
            for (final PlayStateListener l : subscribers) {
                Util.runOnUI(() -> l.onSuccess(state));
            }
        }

        private synchronized boolean requireMedia(ResponseListener<?> listener) {
            if (!hasMedia) {
                fail(listener, new ServiceCommandError(500, "No media is playing"));
                return false;
            }
            return true;
        }

        // MediaControl

        @Override
        public synchronized void play(ResponseListener<Object> listener) {
            record("MediaControl.play");
            if (!requireMedia(listener)) {
                return;
            }
            if (playState == PlayStateStatus.Finished) {
                positionBase = 0;
            }
            if (playState != PlayStateStatus.Playing) {
                playingSince = SystemClock.uptimeMillis();
                playState = PlayStateStatus.Playing;
                scheduleEnd();
                notifyState();
            }
            succeed(listener);
        }

        @Override
        public synchronized void pause(ResponseListener<Object> listener) {
            record("MediaControl.pause");
            if (!requireMedia(listener)) {
                return;
            }
            if (playState == PlayStateStatus.Playing) {
                positionBase = position();
                playState = PlayStateStatus.Paused;
                Util.removeFromUI(finishTask);
                notifyState();
            }
            succeed(listener);
        }

        @Override
        public synchronized void stop(ResponseListener<Object> listener) {
            record("MediaControl.stop");
            if (!requireMedia(listener)) {
                return;
            }
            Util.removeFromUI(finishTask);
            positionBase = 0;
            playState = PlayStateStatus.Idle;
            notifyState();
            succeed(listener);
        }

        @Override
        public synchronized void rewind(ResponseListener<Object> listener) {
            record("MediaControl.rewind");
            if (requireMedia(listener)) {
                moveTo(position() - SKIP_MS);
                succeed(listener);
            }
        }

        @Override
        public synchronized void fastForward(ResponseListener<Object> listener) {
            record("MediaControl.fastForward");
            if (requireMedia(listener)) {
                moveTo(position() + SKIP_MS);
                succeed(listener);
            }
        }

        @Override
        public synchronized void seek(long position, ResponseListener<Object> listener) {
            record("MediaControl.seek:" + position);
            if (requireMedia(listener)) {
                moveTo(position);
                succeed(listener);
            }
        }

        private void moveTo(long position) {
            positionBase = Math.max(0, Math.min(durationMs, position));
            playingSince = SystemClock.uptimeMillis();
            if (playState == PlayStateStatus.Finished && positionBase < durationMs) {
                playState = PlayStateStatus.Paused;
                notifyState();
            }
            scheduleEnd();
        }

        @Override
        public synchronized void getDuration(final DurationListener listener) {
            if (requireMedia(listener) && listener != null) {
                final long value = durationMs;
                Util.runOnUI(() -> listener.onSuccess(value));
            }
        }

        @Override
        public synchronized void getPosition(final PositionListener listener) {
            if (requireMedia(listener) && listener != null) {
                final long value = position();
                Util.runOnUI(() -> listener.onSuccess(value));
            }
        }

        @Override
        public synchronized void getPlayState(final PlayStateListener listener) {
            if (listener != null) {
                final PlayStateStatus state = playState;
                Util.runOnUI(() -> listener.onSuccess(state));
            }
        }

        @Override
        public ServiceSubscription<PlayStateListener> subscribePlayState(final PlayStateListener listener) {
            if (listener != null && !subscribers.contains(listener)) {
                subscribers.add(listener);
            }
            getPlayState(listener);
            return new ServiceSubscription<PlayStateListener>() {
                @Override
                public void unsubscribe() {
                    subscribers.remove(listener);
                }

                @Override
                public PlayStateListener addListener(PlayStateListener l) {
                    if (l != null && !subscribers.contains(l)) {
                        subscribers.add(l);
                    }
                    return l;
                }

                @Override
                public void removeListener(PlayStateListener l) {
                    subscribers.remove(l);
                }

                @Override
                public List<PlayStateListener> getListeners() {
                    return new ArrayList<>(subscribers);
                }
            };
        }

        // KeyControl

        @Override
        public void up(ResponseListener<Object> listener) {
            key("up", listener);
        }

        @Override
        public void down(ResponseListener<Object> listener) {
            key("down", listener);
        }

        @Override
        public void left(ResponseListener<Object> listener) {
            key("left", listener);
        }

        @Override
        public void right(ResponseListener<Object> listener) {
            key("right", listener);
        }

        @Override
        public void ok(ResponseListener<Object> listener) {
            key("ok", listener);
        }

        @Override
        public void back(ResponseListener<Object> listener) {
            key("back", listener);
        }

        @Override
        public void home(ResponseListener<Object> listener) {
            key("home", listener);
        }

        /**
         * Key presses, and the power commands below, are only recorded and always reported as
         * successful, even while not connected. Nothing is sent anywhere, and powerOff does not
         * change the connection state.
         */
        private void key(String name, ResponseListener<Object> listener) {
            record("KeyControl." + name);
            succeed(listener);
        }

        // PowerControl

        @Override
        public void powerOff(ResponseListener<Object> listener) {
            record("PowerControl.powerOff");
            succeed(listener);
        }

        @Override
        public void powerOn(ResponseListener<Object> listener) {
            record("PowerControl.powerOn");
            succeed(listener);
        }

        // Launcher

        @Override
        public void launchYouTube(String contentId, final AppLaunchListener listener) {
            record("Launcher.launchYouTube:" + contentId);
            if (listener != null) {
                // No app is started. Any content id, even null, gives an App session whose id is
                // "youtube-" plus that id, and it is reported as a success.
                final LaunchSession app = new LaunchSession("YouTube", "youtube-" + contentId,
                        LaunchSession.LaunchSessionType.App, this);
                Util.runOnUI(() -> listener.onSuccess(app));
            }
        }
    }

    /**
     * One media load, as a TV does it: GET the URL; when the body has ended (a file) or after
     * START_BYTES / START_MS of an endless body (a live stream), playback starts and the result is
     * posted; a stream is read on until the media is closed or replaced (at most the fetch limit).
     */
    private final class Fetch implements Runnable {
        private static final long START_BYTES = 256 * 1024;
        private static final long START_MS = 1000;

        private final MediaInfo info;
        private final boolean image;
        private final boolean shouldLoop;
        private final MediaPlayer.LaunchListener listener;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;
        private boolean resultPosted;

        Fetch(MediaInfo info, boolean image, boolean shouldLoop, MediaPlayer.LaunchListener listener) {
            this.info = info;
            this.image = image;
            this.shouldLoop = shouldLoop;
            this.listener = listener;
        }

        void cancel() {
            cancelled = true;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }

        private boolean isCurrent() {
            synchronized (fetchLock) {
                return currentFetch == this;
            }
        }

        @Override
        public void run() {
            // ConnectSDK hands the URL to the TV to load, but this stub fetches it itself from
            // this process, so the URL must be reachable from here. Non-HTTP URLs fail with 400,
            // and non-2xx replies fail with their own status code.
            final String url = info.getUrl();
            try {
                URLConnection opened = new URL(url).openConnection();
                if (!(opened instanceof HttpURLConnection)) {
                    throw new HttpError(400, "The TV only fetches http(s) URLs: " + url);
                }
                HttpURLConnection http = (HttpURLConnection) opened;
                connection = http;
                if (cancelled) {
                    throw new IOException("cancelled");
                }
                http.setConnectTimeout(10000);
                http.setReadTimeout(30000);
                http.setRequestProperty("User-Agent", "TV media renderer");
                int code = http.getResponseCode();
                if (code < 200 || code > 299) {
                    throw new HttpError(code, "HTTP " + code + " " + http.getResponseMessage() + " for " + url);
                }
                long limit = longProperty(FETCH_LIMIT_PROPERTY, DEFAULT_FETCH_LIMIT);
                long began = System.currentTimeMillis();
                long total = 0;
                byte[] buffer = new byte[16384];
                try (InputStream in = http.getInputStream()) {
                    int n;
                    // Reading stops at the fetch limit (64 MiB by default) even if the body goes
                    // on. Success is posted once 256 KiB have arrived or a second has passed, or
                    // otherwise when the body ends.
                    while (!cancelled && total < limit
                            && (n = in.read(buffer, 0, (int) Math.min(buffer.length, limit - total))) != -1) {
                        total += n;
                        if (resultPosted) {
                            if (isCurrent()) {
                                lastMediaBytes = total;
                            }
                        } else if (total >= START_BYTES || System.currentTimeMillis() - began >= START_MS) {
                            succeed(total);
                        }
                    }
                }
                if (!resultPosted) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    succeed(total);
                }
            } catch (HttpError e) {
                finish(new ServiceCommandError(e.code, e.getMessage()));
            } catch (Exception e) {
                finish(new ServiceCommandError(500, cancelled
                        ? "Loading " + url + " was cancelled" : "Could not load " + url + ": " + e));
            } finally {
                HttpURLConnection c = connection;
                if (c != null) {
                    c.disconnect();
                }
            }
        }

        private void succeed(long bytes) {
            lastMediaBytes = bytes;
            lastMediaUrl = info.getUrl();
            Util.runOnUI(() -> {
                MediaPlayer.MediaLaunchObject launched = tv.startMedia(image, shouldLoop);
                if (listener != null) {
                    listener.onSuccess(launched);
                }
            });
            posted();
        }

        private void finish(ServiceCommandError error) {
            if (resultPosted) {
                return; // the media already plays; a stream that breaks off later just ends
            }
            fail(listener, error);
            posted();
        }

        private void posted() {
            resultPosted = true;
            synchronized (fetchLock) {
                pendingFetches--;
                fetchLock.notifyAll();
            }
        }
    }

    private static final class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

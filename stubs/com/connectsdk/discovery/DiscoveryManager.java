// Stand-in for ConnectSDK (not served in the registry): discovery reports the TVs named in the system property connectsdk.devices.
// connectsdk.devices = comma-separated Name@host:port (none by default); each is reported on the main looper.
package com.connectsdk.discovery;

import android.content.Context;
import android.util.Log;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike ConnectSDK, which searches the network through its discovery providers, this stub never
 * scans. start() rebuilds the device map from the property and keys it by the raw entry text, so
 * an unchanged entry keeps the same ConnectableDevice object. A listener added while started is
 * told at once of every current device.
 */
public class DiscoveryManager {
    /** System property listing the TVs on the network: {@code Name@host:port,Name2@host2:port2}. */
    public static final String DEVICES_PROPERTY = "connectsdk.devices";
    private static final String TAG = "DiscoveryManager";
    private static final int DEFAULT_PORT = 80;

    public enum PairingLevel {
        OFF, ON
    }

    private static DiscoveryManager instance;

    private final Context context;
    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    /** Which devices each listener has been told about, so repeated start() calls report each once. */
    private final Map<DiscoveryManagerListener, Set<ConnectableDevice>> reported = new IdentityHashMap<>();
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final Map<Class<? extends DeviceService>, Set<Class<? extends DiscoveryProvider>>> deviceServices =
            new LinkedHashMap<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean serviceIntegration = false;
    private boolean started = false;

    private DiscoveryManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager(context);
        }
    }

    /** The shared instance; created on first use if init was not called. */
    public static synchronized DiscoveryManager getInstance() {
        // Unlike ConnectSDK, whose getInstance throws when init was not called, this stub builds
        // an instance whose context is null.
        if (instance == null) {
            instance = new DiscoveryManager(null);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    public Context getContext() {
        return context;
    }

    public synchronized void addListener(DiscoveryManagerListener listener) {
        if (listener == null || reported.containsKey(listener)) {
            return;
        }
        listeners.add(listener);
        reported.put(listener, new LinkedHashSet<>());
        if (started) {
            reportNewDevices();
        }
    }

    public synchronized void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
        reported.remove(listener);
    }

    public synchronized void registerDefaultDeviceTypes() {
        // The stand-in TVs speak one generic service; the default registrations are only recorded.
        registerDeviceService(com.connectsdk.service.DIALService.class,
                com.connectsdk.discovery.provider.SSDPDiscoveryProvider.class);
        // ConnectSDK registers many more service and provider pairs here; this stub records only
        // these two, and start() never reads them.
        registerDeviceService(com.connectsdk.service.AirPlayService.class,
                com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider.class);
    }

    public synchronized void registerDeviceService(Class<? extends DeviceService> deviceClass,
                                                   Class<? extends DiscoveryProvider> discoveryClass) {
        Set<Class<? extends DiscoveryProvider>> providers = deviceServices.get(deviceClass);
        if (providers == null) {
            providers = new LinkedHashSet<>();
            deviceServices.put(deviceClass, providers);
        }
        providers.add(discoveryClass);
    }

    public synchronized void unregisterDeviceService(Class<? extends DeviceService> deviceClass,
                                                     Class<? extends DiscoveryProvider> discoveryClass) {
        Set<Class<? extends DiscoveryProvider>> providers = deviceServices.get(deviceClass);
        if (providers != null) {
            providers.remove(discoveryClass);
            if (providers.isEmpty()) {
                deviceServices.remove(deviceClass);
            }
        }
    }

    /** The registered service types (test-visible). */
    public synchronized Set<Class<? extends DeviceService>> getRegisteredDeviceServices() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(deviceServices.keySet()));
    }

    public synchronized void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel == null ? PairingLevel.OFF : pairingLevel;
    }

    public synchronized PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public synchronized void setServiceIntegration(boolean value) {
        this.serviceIntegration = value;
    }

    public synchronized boolean isServiceIntegrationEnabled() {
        return serviceIntegration;
    }

    /**
     * Reads the TV list from the setting and reports each TV a listener has not heard of yet
     * (onDeviceAdded), and each TV that left the list (onDeviceRemoved), on the main looper.
     */
    public synchronized void start() {
        started = true;
        Map<String, ConnectableDevice> current = new LinkedHashMap<>();
        for (String entry : readSetting()) {
            ConnectableDevice known = devices.get(entry);
            if (known == null) {
                known = parse(entry);
            }
            if (known != null) {
                current.put(entry, known);
            }
        }
        for (Map.Entry<String, ConnectableDevice> old : devices.entrySet()) {
            if (!current.containsKey(old.getKey())) {
                final ConnectableDevice gone = old.getValue();
                for (final DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
                    Set<ConnectableDevice> seen = reported.get(listener);
                    if (seen != null && seen.remove(gone)) {
                        Util.runOnUI(() -> listener.onDeviceRemoved(DiscoveryManager.this, gone));
                    }
                }
            }
        }
        devices.clear();
        devices.putAll(current);
        reportNewDevices();
    }

    public synchronized void stop() {
        // Unlike ConnectSDK, stop here only clears the flag: no search is halted, and the device
        // map and reported sets stay as they are.
        started = false;
    }

    /** The TVs found by the last start() (test-visible). */
    public synchronized List<ConnectableDevice> getAllDevices() {
        return new ArrayList<>(devices.values());
    }

    private void reportNewDevices() {
        for (final DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
            Set<ConnectableDevice> seen = reported.get(listener);
            for (final ConnectableDevice device : devices.values()) {
                if (seen.add(device)) {
                    Util.runOnUI(() -> listener.onDeviceAdded(DiscoveryManager.this, device));
                }
            }
        }
    }

    private static List<String> readSetting() {
        List<String> entries = new ArrayList<>();
        String value = System.getProperty(DEVICES_PROPERTY, "");
        for (String part : value.split(",")) {
            String entry = part.trim();
            if (!entry.isEmpty()) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Name@host:port (the port may be left out); null for an entry that can't be read. */
    private static ConnectableDevice parse(String entry) {
        int at = entry.lastIndexOf('@');
        if (at <= 0 || at == entry.length() - 1) {
            Log.w(TAG, "Ignoring device entry '" + entry + "': expected Name@host:port");
            return null;
        }
        String name = entry.substring(0, at).trim();
        String address = entry.substring(at + 1).trim();
        String host = address;
        int port = DEFAULT_PORT;
        int colon = address.lastIndexOf(':');
        if (colon > 0 && address.indexOf(':') == colon) {
            host = address.substring(0, colon);
            try {
                port = Integer.parseInt(address.substring(colon + 1).trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Ignoring device entry '" + entry + "': bad port");
                return null;
            }
        }
        if (host.isEmpty()) {
            return null;
        }
        return new ConnectableDevice(name, host, port);
    }
}

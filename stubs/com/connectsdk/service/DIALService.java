// Stand-in for ConnectSDK (not served in the registry): the DIAL service type; keeps the app ids registered for DIAL discovery.
package com.connectsdk.service;

import java.util.LinkedHashSet;
import java.util.Set;

public class DIALService extends DeviceService {
    public static final String ID = "DIAL";

    private static final Set<String> registeredApps = new LinkedHashSet<>();

    public DIALService() {
        super(ID);
    }

    public static synchronized void registerApp(String appId) {
        if (appId != null) {
            registeredApps.add(appId);
        }
    }
}

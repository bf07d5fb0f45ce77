// Stand-in for ConnectSDK (not served in the registry): one protocol service of a TV (the stand-in TVs have one each).
package com.connectsdk.service;

public class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }

    private final String serviceName;
    private PairingType pairingType = PairingType.NONE;

    public DeviceService(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public PairingType getPairingType() {
        return pairingType;
    }

    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType == null ? PairingType.NONE : pairingType;
    }

    @Override
    public String toString() {
        return serviceName;
    }
}

// Stand-in for ConnectSDK (not served in the registry): the AirPlay service type, used as a class literal.
package com.connectsdk.service;

public class AirPlayService extends DeviceService {
    public static final String ID = "AirPlay";

    public AirPlayService() {
        super(ID);
    }
}

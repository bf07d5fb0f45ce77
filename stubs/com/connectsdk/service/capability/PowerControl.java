// Stand-in for ConnectSDK (not served in the registry): turning a TV off and on.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl {
    String Off = "PowerControl.Off";
    String On = "PowerControl.On";
    String[] Capabilities = {Off, On};

    void powerOff(ResponseListener<Object> listener);

    void powerOn(ResponseListener<Object> listener);
}

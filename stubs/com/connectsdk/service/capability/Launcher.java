// Stand-in for ConnectSDK (not served in the registry): launching apps on a TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

public interface Launcher {
    String YouTube = "Launcher.YouTube";
    String YouTube_Params = "Launcher.YouTube.Params";
    String[] Capabilities = {YouTube, YouTube_Params};

    void launchYouTube(String contentId, AppLaunchListener listener);

    interface AppLaunchListener extends ResponseListener<LaunchSession> {
    }
}

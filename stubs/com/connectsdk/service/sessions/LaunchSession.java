// Stand-in for ConnectSDK (not served in the registry): a media or app session running on a TV.
package com.connectsdk.service.sessions;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    public enum LaunchSessionType {
        Unknown, App, ExternalInputPicker, Media, WebApp
    }

    private final String appId;
    private final String sessionId;
    private final LaunchSessionType sessionType;
    private final MediaPlayer owner;

    /** owner closes the session (closeMedia); may be null for a session nothing needs to stop. */
    public LaunchSession(String appId, String sessionId, LaunchSessionType sessionType, MediaPlayer owner) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.owner = owner;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public LaunchSessionType getSessionType() {
        return sessionType;
    }

    public void close(ResponseListener<Object> listener) {
        if (owner != null) {
            owner.closeMedia(this, listener);
        } else if (listener != null) {
            Util.runOnUI(() -> listener.onSuccess(null));
        }
    }

    @Override
    public String toString() {
        return "LaunchSession{" + appId + ", " + sessionId + ", " + sessionType + "}";
    }
}

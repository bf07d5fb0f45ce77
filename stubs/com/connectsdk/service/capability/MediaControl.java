// Stand-in for ConnectSDK (not served in the registry): play state and position of the media on a TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

/**
 * Declares a subset of ConnectSDK's MediaControl; the library's interface has further members,
 * such as a capability-level query, that are not here.
 */
public interface MediaControl {
    String Any = "MediaControl.Any";
    String Play = "MediaControl.Play";
    String Pause = "MediaControl.Pause";
    String Stop = "MediaControl.Stop";
    String Rewind = "MediaControl.Rewind";
    String FastForward = "MediaControl.FastForward";
    String Seek = "MediaControl.Seek";
    String Duration = "MediaControl.Duration";
    String PlayState = "MediaControl.PlayState";
    String PlayState_Subscribe = "MediaControl.PlayState.Subscribe";
    String Position = "MediaControl.Position";
    String[] Capabilities = {Play, Pause, Stop, Rewind, FastForward, Seek, Duration, PlayState,
            PlayState_Subscribe, Position};

    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished
    }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void rewind(ResponseListener<Object> listener);

    void fastForward(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getDuration(DurationListener listener);

    void getPosition(PositionListener listener);

    void getPlayState(PlayStateListener listener);

    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);

    interface DurationListener extends ResponseListener<Long> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }
}

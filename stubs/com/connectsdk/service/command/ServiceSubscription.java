// Stand-in for ConnectSDK (not served in the registry): a subscription to TV events, e.g. play state.
package com.connectsdk.service.command;

import java.util.List;

public interface ServiceSubscription<T> {
    void unsubscribe();

    T addListener(T listener);

    void removeListener(T listener);

    List<T> getListeners();
}

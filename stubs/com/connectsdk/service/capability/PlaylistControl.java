// Stand-in for ConnectSDK (not served in the registry): capability used only as a class literal and field type.
package com.connectsdk.service.capability;

public interface PlaylistControl {
}

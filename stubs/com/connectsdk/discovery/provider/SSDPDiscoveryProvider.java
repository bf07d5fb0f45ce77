// Stand-in for ConnectSDK (not served in the registry): discovery provider type, used only as a class literal.
package com.connectsdk.discovery.provider;

import com.connectsdk.discovery.DiscoveryProvider;

public class SSDPDiscoveryProvider implements DiscoveryProvider {
}

// Stand-in for ConnectSDK (not served in the registry): a way of finding TVs (SSDP, Zeroconf), named by class.
package com.connectsdk.discovery;

public interface DiscoveryProvider {
}

/*
 * Lists the addresses shown in the stream's URLs. It takes the addresses of interfaces that are
 * up, filtered by the IPv6 and localhost options, and falls back to the Wi-Fi address when only
 * loopback remains.
 */
package info.garbetia.screenstream.mjpeg.internal

import android.content.Context
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * Finds the addresses of this device that a browser can open the stream on.
 */
internal class NetworkHelper(context: Context) {

    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    fun getNetAddresses(enableIPv6: Boolean, enableLocalHost: Boolean, localHostOnly: Boolean): List<InetAddress> {
        // Local-host-only serving binds loopback alone, so loopback is the only address offered.
        if (localHostOnly) return listOf(InetAddress.getLoopbackAddress())

        val addresses = runCatching { NetworkInterface.getNetworkInterfaces()?.toList().orEmpty() }.getOrDefault(emptyList())
            .filter { runCatching { it.isUp }.getOrDefault(false) }
            .flatMap { it.inetAddresses.toList() }
            .filter { (it is Inet4Address || (enableIPv6 && it is Inet6Address)) && !it.isLinkLocalAddress }
            .filter { enableLocalHost || !it.isLoopbackAddress }
            .toMutableList()

        // Interface listing can fail or leave only loopback; the Wi-Fi address then goes first in
        // the list.
        if (addresses.none { !it.isLoopbackAddress }) wifiAddress()?.let { addresses.add(0, it) }
        if (enableLocalHost && addresses.none { it.isLoopbackAddress }) addresses.add(InetAddress.getLoopbackAddress())
        return addresses
    }

    @Suppress("DEPRECATION")
    private fun wifiAddress(): InetAddress? {
        val ip = wifiManager?.connectionInfo?.ipAddress ?: return null
        if (ip == 0) return null
        // The int holds the first octet in its lowest byte, so bytes go low to high: bytes 192,
        // 168, 0, 5 from lowest up give 192.168.0.5.
        val bytes = byteArrayOf(ip.toByte(), (ip shr 8).toByte(), (ip shr 16).toByte(), (ip shr 24).toByte())
        return InetAddress.getByAddress(bytes)
    }
}

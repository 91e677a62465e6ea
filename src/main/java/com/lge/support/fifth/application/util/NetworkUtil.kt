/*
 * Reports this device's IPv4 address, a hardware MAC address and the Wi-Fi MAC through one shared
 * instance that is created on first use. The IP and MAC lookups walk the system's network
 * interfaces in enumeration order and stop at the first match. The IP lookup logs every address it
 * sees. Both lookups return an empty string when nothing matches or an exception is caught.
 */
package com.lge.support.fifth.application.util

import android.content.Context
import android.net.wifi.WifiManager

import com.lge.support.fifth.application.MainApplication

import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

import timber.log.Timber

class NetworkUtil {
    fun getIPAddress(): String {
            var hostAddress = ""
            try {
                val interfaces =
                    NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val ni =
                        interfaces.nextElement()
                    val addressList = ni.inetAddresses
                    while (addressList.hasMoreElements()) {
                        val address = addressList.nextElement()
                        if (address.isLoopbackAddress) Timber.i("[" + ni.displayName + "], (loopback) | , [" + address.hostAddress + "]") else Timber.i(
                            "[" + ni.displayName + "], [" + address.hostAddress + "]"
                        )
                        // The first non-loopback IPv4 address wins
                        if (!address.isLoopbackAddress &&
                            address is Inet4Address
                        ) {
                            // If the address text is null, the variable keeps its earlier value.
                            hostAddress = address.hostAddress?.toString() ?: hostAddress
                            return hostAddress
                        }
                    }
                }
            } catch (exception: SocketException) {
                // A SocketException while enumerating interfaces ends the search with an empty
                // result instead of propagating.
                exception.printStackTrace()
                return ""
            }
            Timber.w("IP address is empty")
            return ""
        }
    fun getMACAddress(): String {
            try {
                val all: List<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
                // The first interface with a hardware address is used
                for (nif in all) {
                    // An interface with no or an empty hardware address is skipped.
                    val macBytes: ByteArray = nif.hardwareAddress ?: continue
                    if (macBytes.isEmpty()) continue
                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        // Prints each byte as two uppercase hex digits plus a colon, so bytes
                        // 0x0A, 0x1B give "0A:1B:". With %02X a negative Byte is printed unsigned,
                        // so 0xFF gives "FF".
                        res1.append(String.format("%02X:", b))
                    }
                    if (res1.isNotEmpty()) {
                        // Drops the trailing colon, so "0A:1B:" becomes "0A:1B".
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                return ""
            }
            Timber.w("Mac address is empty")
            return ""
        }
    /**
     * Reads the MAC from the Wi-Fi manager's current connection info through the application
     * context, without enumerating interfaces.
     */
    val wifiMACAddress: String
        get() {
            val wifiManager =
                MainApplication.appContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            return wifiInfo.macAddress
        }

    companion object {
        @Volatile
        private var instance: NetworkUtil? = null

        @JvmStatic
        fun getInstance(): NetworkUtil {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) instance = NetworkUtil()
                }
            }
            return instance!!
        }
    }
}

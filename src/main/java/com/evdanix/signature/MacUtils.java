package com.evdanix.signature;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The MAC address of the interface that holds the device's first non-loopback IPv4 address.
 */
public class MacUtils {

    /** Twelve hex digits without separators, or "" when no interface gives one. */
    public static String getMacFromIPAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.getAddress().length != 4) continue;
                    byte[] mac = ni.getHardwareAddress();
                    if (mac == null || mac.length == 0) continue;
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) sb.append(String.format("%02x", b));
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

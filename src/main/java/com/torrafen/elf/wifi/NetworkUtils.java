/*
 * Converts between dotted IPv4 strings and ints and reads the device's Wi-Fi IP, MAC and netmask.
 * listLanAddresses turns an IP and a netmask into the host addresses of that subnet, using ipToInt
 * and intToIpBytes, which treat the first octet as the high byte. getLocalIp and getNetmask
 * instead take ints from WifiManager and format them with intToIp, which reads the low byte first.
 */
package com.torrafen.elf.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class NetworkUtils {

    private static String defaultNetmask = "255.255.255.0";

    public static ArrayList<String> listLanAddresses(String ip, String mask) {
        ArrayList<String> hostIpList = new ArrayList<String>();
        String binaryZeroIp = Integer.toBinaryString(~ipToInt(mask));
        if (binaryZeroIp.contains("0")) {
            System.out.println("getAllLanIpAddress failed, mask is not valid");
            return hostIpList;
        }
        String[] strs = mask.split("\\.");
        int localIpInt = ipToInt(ip);
        int netmaskInt = ipToInt("255.255.255." + strs[strs.length - 1]);
        // 网络地址
        int networkIp = localIpInt & netmaskInt;

        int hostSize = ~netmaskInt;
        for (int i = 1; i < hostSize; i++) {
            int no = networkIp + i;
            hostIpList.add(intToIpBytes(no));
        }

        return hostIpList;
    }

    /**
     * Returns 0 for input without exactly four parts, such as the empty string intToIp gives for
     * 0. A non-numeric part throws NumberFormatException, and values above 255 wrap through the
     * byte cast.
     */
    private static int ipToInt(String ip) {
        String[] strs = ip.split("\\.");
        if (strs.length != 4) {
            return 0;
        }
        byte[] bytes = new byte[strs.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(strs[i]);
        }

        // 由高位到低位
        return (bytes[3] & 0xFF) | (bytes[2] & 0xFF) << 8 | (bytes[1] & 0xFF) << 16 | (bytes[0] & 0xFF) << 24;
    }

    public static String getLocalIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi address is used when Wi-Fi is enabled. Otherwise the first non-loopback
        // address of any interface is returned, which may be IPv6.
        if (wifiManager.isWifiEnabled()) {
            // 获取32位整型IP地址
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            return intToIp(ipAddress);
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        Log.i("MyTag", "------getLocalIPAddress---" + null);
        return null;
    }

    public static String getMacAddress2(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        return wifiInfo.getMacAddress();

    }


    public static String getNetmask(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Missing DHCP info or a zero netmask from DHCP falls back to /24.
        if (dhcpInfo == null || dhcpInfo.netmask == 0) {
            return defaultNetmask;
        }
        return intToIp(dhcpInfo.netmask);
    }

    /**
     * WifiManager ints hold the first octet in the lowest byte, hence the low-to-high order. 0
     * becomes an empty string rather than 0.0.0.0.
     */
    private static String intToIp(int intIp) {
        if (intIp == 0) {
            return "";
        }
        return (intIp & 0xFF) + "." + ((intIp >> 8) & 0xFF) + "." + ((intIp >> 16) & 0xFF) + "." + (intIp >> 24 & 0xFF);
    }

    /**
     * Inverse of ipToInt, with the high byte first; 0xC0A80101 gives 192.168.1.1.
     */
    private static String intToIpBytes(int intIp) {
        byte[] b = new byte[4];
        b[0] = (byte) ((intIp & 0xff000000) >> 24);
        b[1] = (byte) ((intIp & 0x00ff0000) >> 16);
        b[2] = (byte) ((intIp & 0x0000ff00) >> 8);
        b[3] = (byte) (intIp & 0x000000ff);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            builder.append(b[i] & 0xFF);
            if (i < 3) {
                builder.append(".");
            }

        }

        return builder.toString();
    }

}

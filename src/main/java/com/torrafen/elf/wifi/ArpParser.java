/*
 * Builds the list of LAN devices whose MAC address is known from the kernel's ARP table. parse
 * reads /proc/net/arp through a shell command and maps each IP to the MAC on its line. It then
 * adds this device's own IP and MAC. Finally it keeps only the IPs the caller asked about, in the
 * caller's order. Nothing is kept between calls.
 */
package com.torrafen.elf.wifi;

import android.content.Context;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

import com.torrafen.elf.utils.ShellUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * get  mac from arp table
 */
public final class ArpParser {

    public static ArrayList<WifiDeviceInfo> parse(Context context, ArrayList<String> ipList) {

        AppLog.e("AsyncArpInfoParser", "===> getArp");

        String arptable = ShellUtils.execCommand("cat /proc/net/arp", false).output;

        ArrayList<WifiDeviceInfo> deviceList = new ArrayList<WifiDeviceInfo>();
        HashMap<String, String> ip_mac = new HashMap<String, String>();
        if (arptable == null || arptable.equals("")) {
            return deviceList;
        }
        // IP_address HW_type Flags HW_address Mask Device
        String[] lines = arptable.split("\n");
        if (lines == null || lines.length == 0) {
            return deviceList;
        } else {
            final int tableSize = lines.length;
            AppLog.e("arp table size", "===> " + tableSize + "");
            String ip = null;
            String mac = null;
            String[] items = null;
            for (int i = 0; i < lines.length; i++) {
                try {
                    //分割0 x
                    items = lines[i].split("0x");
                    // Splitting on the hex prefix of the second column leaves the IP, padded with
                    // spaces, as the first piece. The header line has no such prefix and stays
                    // whole, but it also has no colon, so the MAC test below skips it.
                    if (items == null || items.length <= 0) {
                        continue;
                    }
                    ip = items[0].trim();
                    int start = lines[i].indexOf(":");

                    int last = lines[i].lastIndexOf(":");
                    if (start > 2 && lines[i].length() > last + 3) {
                        mac = lines[i].substring(start - 2, last + 3);
                        if (mac == null || mac.equals("00:00:00:00:00:00")) {
                            continue;
                        }
                        // If an IP appears on two lines, the later line's MAC replaces the earlier
                        // one.
                        ip_mac.put(ip, mac);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The local device is added only when the table gave at least one entry, since a host
            // keeps no ARP line for its own address.
            if (ip_mac.size() > 0) {
                ip_mac.put(NetworkUtils.getLocalIp(context), NetworkUtils.getMacAddress2(context));
            }

            // Walking ipList rather than the map keeps the caller's order and drops ARP entries
            // for addresses outside the list.
            final Iterator<String> iterator = ipList.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (ip_mac.containsKey(key)) {
                    String value = ip_mac.get(key);
                    //整理数据吧对应的ip和mac保存进WifiDeviceInfo
                    WifiDeviceInfo info = new WifiDeviceInfo(key, value, "", 0, "");
                    deviceList.add(info);
                }
            }

            AppLog.e("AsyncArpInfoParser", "===> getArp6");

        }

        return deviceList;
    }

}

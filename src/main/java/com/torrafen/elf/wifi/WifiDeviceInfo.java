package com.torrafen.elf.wifi;

/**
 * A device found on the local network: address, hardware address, NetBIOS name and vendor.
 * Serializable: the net-safe result page hands the list on in its arguments (ex_dev_list).
 */
public class WifiDeviceInfo implements java.io.Serializable {
    public String ip;
    public String mac;
    public String computer;
    public int type;
    private String manufacture;

    public WifiDeviceInfo() {
    }

    public WifiDeviceInfo(String ip, String mac, String computer, int type, String manufacture) {
        this.ip = ip;
        this.mac = mac;
        this.computer = computer;
        this.type = type;
        this.manufacture = manufacture;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getComputer() {
        return computer;
    }

    @Override
    public String toString() {
        return "WifiDeviceInfo{ip=" + ip + ", mac=" + mac + ", computer=" + computer
                + ", type=" + type + ", manufacture=" + manufacture + "}";
    }
}

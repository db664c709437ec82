package com.torrafen.elf.wifi;

import java.io.Serializable;

/**
 * One Wi-Fi network as listed: name, security capabilities, signal level 1..4 and raw RSSI,
 * and, when connected, link speed and IP address. state is "已连接" or "未连接".
 */
public class WifiBean implements Serializable {
    private String wifiName;
    private String capabilities;
    private int level;
    private int levelValue;
    private String linkSpeed;
    private String state;
    private String idAddress;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public String getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(String linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }
}

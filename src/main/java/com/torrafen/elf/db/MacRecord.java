/*
 * One row of the mac table: an int id, a MAC prefix string and a manufacturer text.
 */
package com.torrafen.elf.db;

public class MacRecord {

    private int id;

    private String mac;

    private String manufacturer;

    /**
     * Argument order follows the column order that MacDao reads: id, mac, manufacturer.
     */
    public MacRecord(int id, String mac, String manufacturer) {
        this.id = id;
        this.mac = mac;
        this.manufacturer = manufacturer;
    }

    public MacRecord() {
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}

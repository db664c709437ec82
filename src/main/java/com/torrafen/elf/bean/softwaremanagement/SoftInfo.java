/*
 * Carries what is shown about one installed app: its name, package name, icon Drawable, version,
 * install time, size and last-used time, plus a select flag. All of these are read and written
 * through unchecked getters and setters.
 */
package com.torrafen.elf.bean.softwaremanagement;

import android.graphics.drawable.Drawable;

import com.torrafen.elf.base.BaseEntity;

public class SoftInfo extends BaseEntity {

    private String name;
    private String packageName;
    private Drawable icon;
    private String version;
    /**
     * Install time is kept as a String, unlike lastTimeUsed, which is a long, so code that sorts
     * by either must handle the two types differently.
     */
    private String firstInstallTime;
    private long size;
    /**
     * The select flag defaults to false and changes only through setSelect.
     */
    private boolean select;
    private long lastTimeUsed;

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}

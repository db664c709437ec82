/*
 * Pairs a package name with an enabled flag; the constructor fixes both, since there are no
 * setters.
 */
package com.torrafen.elf.bean.event;

public class PackageStateEvent {

    private String packageName;
    private boolean enabled;

    public PackageStateEvent(String name, boolean isEnabled) {
        this.packageName = name;
        this.enabled = isEnabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

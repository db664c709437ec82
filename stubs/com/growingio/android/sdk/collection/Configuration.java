// Stand-in for the GrowingIO SDK: the start-up options; they are kept and nothing is sent.
package com.growingio.android.sdk.collection;

public class Configuration {
    boolean debugMode;
    boolean testMode;
    boolean oaidEnable;
    String channel;

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setOAIDEnable(boolean oaidEnable) {
        this.oaidEnable = oaidEnable;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}

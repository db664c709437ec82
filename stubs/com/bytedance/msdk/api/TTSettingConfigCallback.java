// Stand-in for the GroMore mediation SDK: told when the settings config has loaded.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}

package android.support.v7.recyclerview.extensions.ListAdapter.rom3;

import android.os.Build;

/**
 * Name of the vendor UI the device runs, told from the vendor's version property.
 */
public class RomInfo {

    private static String uiName;

    public static String getUiName() {
        if (uiName == null) {
            uiName = detect();
        }
        return uiName;
    }

    private static String detect() {
        if (has("ro.build.version.emui") || has("ro.build.hw_emui_api_level")) {
            return "EmotionUI";
        }
        if (has("ro.miui.ui.version.name")) {
            return "MIUI";
        }
        if (has("ro.build.version.opporom")) {
            return "ColorOS";
        }
        if (has("ro.vivo.os.version") || has("ro.vivo.rom.version")) {
            return "FuntouchOS";
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return "Flyme";
        }
        return "";
    }

    private static boolean has(String key) {
        return !PropertyReader.get(key, "").isEmpty();
    }
}

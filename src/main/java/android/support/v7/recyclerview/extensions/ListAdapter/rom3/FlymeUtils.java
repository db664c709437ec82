/*
 * Derives a two-digit system version from Build.DISPLAY when it contains "flyme" and compares it
 * with thresholds; -1 means no version could be read, and both checks then return false.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.rom3;

import android.os.Build;
import android.text.TextUtils;

public class FlymeUtils {

    public static boolean isFlymeAtLeast(int version) {
        int currV = getFlymeVersion();

        if (-1 == currV)
            return false;

        return currV >= version;
    }

    public static boolean isFlymeSupported() {
        int currV = getFlymeVersion();

        if (-1 == currV)
            return false;

        return isFlymeAtLeast40(currV);
    }

    /**
     * A negative argument makes it read the version itself; 40 is major 4, minor 0, so 45 passes
     * and 36 fails.
     */
    public static boolean isFlymeAtLeast40(int flymeVersion) {
        if (flymeVersion < 0){
            flymeVersion = getFlymeVersion();
        }
        if (flymeVersion >= 40) {
            return true;
        }
        return false;
    }

    public static int getFlymeVersion() {
        String display = Build.DISPLAY;
        if (!TextUtils.isEmpty(display)) {
            if (display.toLowerCase().contains("flyme")) {//判断是否是魅族 Flyme 系统
                display = display.replace(" ", "");
                try {
                    String[] displayArrays = display.toLowerCase().split("\\.");
                    if (2 <= displayArrays.length) {
                        String mainV = displayArrays[0].substring(displayArrays[0].length()-1);
                        String mainV2 = display.toLowerCase().split("\\.")[1].substring(0, 1);
                        return Integer.valueOf(mainV) * 10 + Integer.valueOf(mainV2);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    return -1;
                }
            }
        }
        return -1;
    }

}

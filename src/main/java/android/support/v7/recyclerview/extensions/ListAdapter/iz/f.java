package android.support.v7.recyclerview.extensions.ListAdapter.iz;

import android.os.Build;
import android.support.v7.recyclerview.extensions.ListAdapter.rom3.RomInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.rom3.RomUtils;

//ROM 判断：华为、荣耀、小米、vivo、OPPO
public class f {

    private static boolean brand(String name) {
        return (Build.BRAND != null && Build.BRAND.toLowerCase().contains(name))
                || (Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(name));
    }

    /** Huawei phone (brand or EMUI). */
    public static boolean b() {
        return brand("huawei") || RomUtils.isEmotionUI();
    }

    /** Honor phone. */
    public static boolean g() {
        return brand("honor");
    }

    /** Xiaomi / Redmi phone (brand or MIUI). */
    public static boolean h() {
        return brand("xiaomi") || brand("redmi") || "MIUI".equals(RomInfo.getUiName());
    }

    /** vivo phone. */
    public static boolean i() {
        return RomUtils.isVivo();
    }

    /** OPPO phone. */
    public static boolean j() {
        return RomUtils.isOppo();
    }
}

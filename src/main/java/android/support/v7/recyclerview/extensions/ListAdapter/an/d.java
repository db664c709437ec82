package android.support.v7.recyclerview.extensions.ListAdapter.an;

import android.os.Build;
import android.support.v7.recyclerview.extensions.ListAdapter.rom3.FlymeUtils;
import android.support.v7.recyclerview.extensions.ListAdapter.rom3.RomInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.rom3.RomUtils;

//权限列表按 ROM 选项：a 华为/荣耀，b 小米，c vivo，d OPPO，e 魅族
public class d {

    private static boolean brand(String name) {
        return Build.BRAND != null && Build.BRAND.toLowerCase().contains(name);
    }

    public static boolean a() {
        return RomUtils.isEmotionUI() || brand("huawei") || brand("honor");
    }

    public static boolean b() {
        return "MIUI".equals(RomInfo.getUiName()) || brand("xiaomi") || brand("redmi");
    }

    public static boolean c() {
        return RomUtils.isVivo();
    }

    public static boolean d() {
        return RomUtils.isOppo();
    }

    public static boolean e() {
        return FlymeUtils.getFlymeVersion() != -1;
    }
}

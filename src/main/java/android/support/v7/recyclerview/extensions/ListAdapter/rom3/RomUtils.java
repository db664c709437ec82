/*
 * Static device and ROM checks built from Build fields, /proc/version and system properties read
 * through PropertyReader. Brand checks lower-case the brand and look for a substring. The ROM
 * checks also parse a version property and compare it with a minimum, and a parse failure gives
 * false. A separate static flag records whether markInitialized has been called.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.rom3;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;

public class RomUtils {

    /**
     * Only ever set to true; nothing here clears it.
     */
    private static boolean sInitialized = false;

    /**
     * Lower-cased once, when the class loads.
     */
    private static final String model = android.os.Build.MODEL.toLowerCase();
    private static final String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();

    /**
     * @return True if markInitialized() was called, otherwise False.
     */
    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * Mark as initialized.
     */
    public static void markInitialized() {
        sInitialized = true;
    }

    public static boolean isEmotionUI() {
        return TextUtils.equals(RomInfo.getUiName(), "EmotionUI");
    }

    public static boolean isSamsung() {
        return manufacturer.contains("samsung");
    }

    /**
     * 获取内核版本信息
     *
     * @return 返回数组 返回详细版本信息 {
     *  1.内核版本;
     *  2.Android版本;
     *  3.型号;
     *  4.手机当前版本号
     * }
     */
    public static String[] getKernelInfo() {
        // Entries hold the literal string "null" until they are filled, so a failure leaves the
        // remaining entries as "null" rather than Java null.
        String[] kerVer = {"null", "null", "null", "null"};
        try {
            FileReader fileReader = new FileReader("/proc/version");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            String kernelVer = reader.readLine();
            // The third whitespace-separated token of the first line is the kernel release, for
            // example "4.9.112" from "Linux version 4.9.112 ...".
            String[] tempInfo = kernelVer.split("\\s+");
            if (tempInfo.length > 2) {
                kerVer[0] = tempInfo[2];
            }
            reader.close();

            kerVer[1] = android.os.Build.VERSION.RELEASE;
            kerVer[2] = android.os.Build.MODEL;
            kerVer[3] = android.os.Build.DISPLAY;
        } catch (Exception e) {

        }
        return kerVer;
    }

    public static boolean isOppo() {
        return Build.BRAND.toLowerCase().contains("oppo");
    }

    public static boolean isOppoX9007() {
        String[] info = getKernelInfo();
        if (null == info || info.length < 3) {
            return true;
        }
        // info[2] is Build.MODEL, so this needs the brand to contain "oppo" and the model to
        // contain "x9007", in any letter case.
        return isOppo() && info[2].toLowerCase().contains("x9007");
    }

    public static boolean isVivo (){
        return Build.BRAND.toLowerCase().contains("vivo");
    }

    public static boolean isOppoRom(){
        String curUIVersion = PropertyReader.get("ro.build.version.opporom", "unkonw");
        String manufacturer = android.os.Build.BRAND;
        if (curUIVersion == null || manufacturer == null) {
            return false;
        }
        if(!manufacturer.toLowerCase().equalsIgnoreCase("oppo")){
            //非Oppo 手机
            return false;
        }
        // After the brand check, the first dot-separated part must be "v" followed by an integer
        // of at least 3. "V3.0" gives true, "V2.1" gives false, and the default "unkonw" also
        // gives false.
        String[] temp = curUIVersion.split("\\.");
        if(temp.length>=1){
            if(temp[0].toLowerCase().startsWith("v")){
                if(temp[0].length()<2){
                    return false;
                }
                try {
                    String substring = temp[0].substring(1, temp[0].length());
                    int versionMain = Integer.parseInt(substring);
                    return (versionMain>=3);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            }else{
                return false;
            }
        }
        return false;
    }

    public static boolean isVivoRom(){
        try {
            String curUIVersion = PropertyReader.get("ro.vivo.rom.version", "unkonw");
            String manufacturer = android.os.Build.BRAND;
            if (curUIVersion == null || manufacturer == null) {
                return false;
            }
            if(!manufacturer.toLowerCase().equalsIgnoreCase("vivo")) {
                //非Vivo 手机
                return false;
            }
            // Needs "rom_" followed by major.minor of at least 2.5. "rom_2.5" and "rom_3.0" pass,
            // while "rom_2.0" and "rom_3" fail; a non-number throws and ends in false through the
            // catch.
            String[] temp = curUIVersion.split("\\_");
            if(temp.length>=2){
                if(temp[0].toLowerCase().startsWith("rom")){
                    String[] temp1 = temp[1].split("\\.");
                    if (temp1.length < 2) {
                        return false;
                    }
                    int versionMain = Integer.parseInt(temp1[0]);
                    int versionSub0 = Integer.parseInt(temp1[1]);
                    if (versionMain < 2) {
                        return false;
                    }
                    if (versionMain == 2 && versionSub0 < 5) {
                        return false;
                    }
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}

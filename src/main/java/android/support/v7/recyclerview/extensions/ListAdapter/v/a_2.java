package android.support.v7.recyclerview.extensions.ListAdapter.v;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v7.recyclerview.extensions.ListAdapter.util.DigestUtils;
import android.text.TextUtils;

import java.io.File;
import java.util.Random;

/**
 * Helpers of the coin / download ad screens.
 */
public class a_2 {
    /** Mobile number prefixes, for the masked numbers of the "who got coins" ticker. */
    public static final int[] b = {130, 131, 132, 133, 135, 136, 137, 138, 139, 150, 151, 152, 155, 156, 157,
            158, 159, 166, 176, 177, 178, 180, 181, 182, 183, 185, 186, 187, 188, 189, 198, 199};

    private static final Random RANDOM = new Random();
    private static long lastClickTime;

    /** True when the app with the package name is installed. */
    public static boolean a(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the system installer for the APK at the path. */
    public static void b(Context context, String path) {
        File file = new File(path);
        if (context == null || !file.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // the file is handed over as a file:// uri, as the download manager wrote it
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** A stable short name for a download url: its md5. */
    public static String a(String url) {
        return DigestUtils.md5(url);
    }

    /** The device's id for the coin requests. */
    public static String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random number from min to max, both included. */
    public static int a(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** True for a second click within half a second: such clicks are dropped. */
    public static synchronized boolean a() {
        long now = System.currentTimeMillis();
        boolean tooFast = now - lastClickTime < 500L;
        lastClickTime = now;
        return tooFast;
    }
}

/*
 * Loads the native "cleaner" library when the class is initialized and registers four Java result
 * classes with it by alias, class path and constructor signature. Three raw resources are copied
 * into the app cache directory under fixed names, all through writeRaw. copyFiles always rewrites
 * the junk one and copies the other two only when they are absent or at most 10 bytes long. The
 * remaining methods are native entry points that each take an ICallback.
 */
package com.lorvono.util;

import android.content.Context;
import android.support.annotation.RawRes;

import com.zennora.elf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * native c so lib 以及调用函数 定义
 */
public class NativeUtil {
    static {
        try {
            // Registration has to follow loadLibrary, because native methods cannot be called
            // before their library is loaded. Each signature is a JNI constructor descriptor: for
            // AppJunkItem it means three Strings, a double and an int, returning void.
            System.loadLibrary("cleaner");
            // The engine builds its results through these constructors.
            nativeRegisterDataClass("AppJunkItem", "com/lorvono/util/AppJunkItem",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;DI)V");
            nativeRegisterDataClass("AppJunkCategorySets", "com/lorvono/util/AppJunkCategorySets",
                    "(Ljava/lang/String;DLjava/util/List;)V");
            nativeRegisterDataClass("AppJunkPackageSets", "com/lorvono/util/AppJunkPackageSets",
                    "(Ljava/lang/String;ILjava/util/List;)V");
            nativeRegisterDataClass("AppFileItem", "com/lorvono/util/AppFileItem",
                    "(Ljava/lang/String;Ljava/lang/String;DI)V");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RawRes
    public static final int junkLib = R.raw.b;
    public static final String junkLibName = "junk_lib_enc";

    @RawRes
    public static final int wxSpLib = R.raw.f;
    public static final String wxSpLibName = "wx_sp_lib_enc";

    @RawRes
    public static final int adLib= R.raw.a;
    public static final String adLibName = "ad_lib_enc";

    private static final List<ICallback> callbacks = new ArrayList<>();

    /**
     * All three copies run before their results are combined, so one failure still lets the others
     * finish. For example, a failed wx copy makes this return false while the junk and ad files
     * are still written.
     */
    public static boolean copyFiles(Context context) {
        boolean junkCopy = forceCopyAssetAndWrite(context, junkLib, junkLibName);
        boolean wxCopy = copyAssetAndWrite(context, wxSpLib, wxSpLibName);
        boolean adCopy = copyAssetAndWrite(context, adLib, adLibName);
        return junkCopy && wxCopy && adCopy;
    }

    /**
     * 将raw资源中的lib文件复制到App缓存目录，已存在且大于10字节的文件不再覆盖
     *
     * @param context 为上下文
     * @return true成功 false失败
     */
    public static boolean copyAssetAndWrite(Context context, @RawRes int raw, String path) {
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, path);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            }else if(outFile.length() > 10){
                return true;
            }
            try {
                writeRaw(context, raw, outFile);
            } catch (IOException e) {
                // A partial copy is removed, or its length would keep it from being copied again.
                outFile.delete();
                throw e;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将raw资源中的lib文件复制到App缓存目录，已存在的文件总是重新写入
     */
    public static boolean forceCopyAssetAndWrite(Context context, @RawRes int raw, String path) {
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, path);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            }else{
                // The file is deleted and recreated; if createNewFile then reports false, the
                // method returns false without writing.
                outFile.delete();
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            }
            writeRaw(context, raw, outFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将raw资源写入outFile，两个流都会关闭
     */
    private static void writeRaw(Context context, @RawRes int raw, File outFile) throws IOException {
        try (InputStream is = context.getResources().openRawResource(raw);
             FileOutputStream fos = new FileOutputStream(outFile)) {
            // read returns -1 at the end, and only byteCount bytes are written because the last
            // chunk may be short. A 2500-byte resource is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
        }
    }

    /**
     * 向 native 注册类类型
     *
     * @param className   类型别名
     * @param classPath   类路径
     * @param signature   构造函数签名
     */
    public static native void nativeRegisterDataClass(String className, String classPath, String signature);

    public static native void nativeScanFileSize(String path, String package_name, ICallback callback);

    public static native void nativeScanFileSize(List<AppJunkPackageSets> sets, ICallback callback, long junkFlag);

    public static native void nativeInit(ICallback callback, long msg);

    public static native void nativeGetWXInfo(ICallback callback);

    public static native void nativeGetShortVideoInfo(ICallback callback);

    public static native void nativeGetJunkInfo(ICallback callback, long type);
}

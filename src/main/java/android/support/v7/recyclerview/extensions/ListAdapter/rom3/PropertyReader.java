package android.support.v7.recyclerview.extensions.ListAdapter.rom3;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties through reflection).
 */
public class PropertyReader {

    public static String get(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            String value = (String) method.invoke(null, key, defaultValue);
            return TextUtils.isEmpty(value) ? defaultValue : value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}

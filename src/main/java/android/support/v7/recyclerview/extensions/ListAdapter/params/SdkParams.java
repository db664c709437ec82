/*
 * Builds one static JSON object of SDK and host-app fields; initParams fills it from the context
 * SdkContext holds at call time, so setAppContext must run first, and getSdkParams returns the
 * shared object itself.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.params;

import android.support.v7.recyclerview.extensions.ListAdapter.core.SdkContext;
import android.support.v7.recyclerview.extensions.ListAdapter.util.AppInfoUtil;

import org.json.JSONObject;

public class SdkParams {
    private static JSONObject sdkParams = new JSONObject();

    public static void initParams() {
        // Any exception is swallowed, leaving the keys put before the failure in the object.
        try {
            //sdk参数
            sdkParams.put("sdk_version", "201");
            sdkParams.put("sdk_version_name", "2.0.1_5.3.0");
            sdkParams.put("app_name", AppInfoUtil.getAppName(SdkContext.getAppContext()));
            sdkParams.put("app_version", AppInfoUtil.getVersionCode(SdkContext.getAppContext()) + "");
            sdkParams.put("app_version_name", AppInfoUtil.getVersionName(SdkContext.getAppContext()));
            sdkParams.put("package", AppInfoUtil.getPackageName(SdkContext.getAppContext()));
        }catch (Throwable throwable) {

        }
    }

    public static JSONObject getSdkParams() {
        return sdkParams;
    }
}

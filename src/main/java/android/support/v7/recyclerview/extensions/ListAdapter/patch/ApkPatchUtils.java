package android.support.v7.recyclerview.extensions.ListAdapter.patch;

import android.support.v7.recyclerview.extensions.ListAdapter.settings.AppSettings;

import org.json.JSONObject;

/**
 * 差分包相关工具方法
 */
public class ApkPatchUtils {

  /**
   * 解析 long 数值
   *
   * @param params 数据参数
   * @param key    关键字
   * @return long 数值，解析失败时为 0
   */
  public static long getLongValue(JSONObject params, String key) {
    if (null == params) {
      return 0L;
    }

    String value = params.optString(key);
    long code = 0L;
    // Text that is not a whole number, or is out of the long range, falls through to 0, so 0 also
    // means failure.
    try {
      code = Long.valueOf(value);
    } catch (NumberFormatException ignore) {
    }
    return code;
  }

  /**
   * 是否允许当前的 mime
   *
   * @param settings 设置管理器
   * @param mime     文件类型
   * @return 是否允许当前 mime
   */
  public static boolean isPatchMimeAllowed(AppSettings settings, String mime) {
    // An unset switch counts as on; null settings or any value but 1 refuses every mime.
    if (null == settings
      || 1 != settings.getInt("apk_update_handler_enable", 1)) {
      return false;
    }

    // 仅处理 ttpatch 类型
    return "application/ttpatch".equals(mime);
  }
}

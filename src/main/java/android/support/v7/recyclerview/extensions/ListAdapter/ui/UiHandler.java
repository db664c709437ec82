package android.support.v7.recyclerview.extensions.ListAdapter.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v7.recyclerview.extensions.ListAdapter.api.AdInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.api.DownloadOptions;
import android.support.v7.recyclerview.extensions.ListAdapter.api.DownloadTask2;
import android.support.v7.recyclerview.extensions.ListAdapter.api.RequestInfo;

/**
 * 提供 UI 回调接口.
 */
public interface UiHandler {

  /**
   * 创建对话框实例.
   *
   * @param context   对话框上下文
   * @param message   对话框内容描述
   * @param poster    标志位
   * @param req       RequestInfo 实例
   * @param ad        AdInfo 实例
   * @param opt       DownloadOptions 实例
   * @param listener  DownloadTask2 实例
   * @param flag      回调 flag
   * @return 对话框实例
   */
  Dialog createDialog(Context context, String message, boolean poster, RequestInfo req, AdInfo ad, DownloadOptions opt, DownloadTask2 listener, int flag);

  /**
   * 下载开始回调.
   *
   * @param context  上下文信息
   * @param cookieId 下载 ID
   * @param fileType 下载任务 mime
   * @param listener DownloadTask2 实例
   * @param flag     回调 flag
   */
  boolean startDownload(Context context, long cookieId, String fileType, DownloadTask2 listener, int flag);

  /**
   * Uri 跳转回调.
   *
   * @param context 上下文信息
   * @param uri     跳转链接
   * @param req     RequestInfo 实例
   * @param ad      AdInfo 实例
   * @param opt     DownloadOptions 实例
   */
  boolean shouldOpenUri(Context context, Uri uri, RequestInfo req, AdInfo ad, DownloadOptions opt);
}

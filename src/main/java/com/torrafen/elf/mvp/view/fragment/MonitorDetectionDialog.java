/*
 * Shows a full-screen dialog that scans the local Wi-Fi network for devices and then reports
 * whether the connected network is secured. initViews starts a LanScanTask with this dialog as its
 * ScanListener. Each onDeviceFound call raises foundCount, updates the highlighted count line and
 * appends the device to the list. When onProgress reaches max it hands off to showResult, which
 * swaps the list for a verdict from isNetworkSafe. The scan task, counter and list are shared
 * between these callbacks, and onDestroyView cancels a scan that is still pending or running.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.common.util.DelayedTask;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpDialogFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.view.adapter.DeviceNameAdapter;
import com.torrafen.elf.wifi.LanScanTask;
import com.torrafen.elf.wifi.ScanListener;
import com.torrafen.elf.wifi.WifiDeviceInfo;
import com.torrafen.elf.wifi.WifiSupportManager;

import java.util.ArrayList;
import java.util.List;

public class MonitorDetectionDialog extends BaseMvpDialogFragment implements ScanListener {


  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_dev_number)
  TextView tvDevNumber;
  @BindView(R.id.rv_dev)
  RecyclerView rvDev;
  @BindView(R.id.tv_result)
  TextView tvResult;
  @BindView(R.id.btn_cancel)
  Button btnCancel;


  private LanScanTask scanTask;
  /**
   * Number of devices reported so far; it feeds the count text and is passed to c.g when the scan
   * finishes.
   */
  private int foundCount;
  /**
   * Backing list handed to deviceAdapter; it grows only through deviceAdapter.addData in
   * onDeviceFound.
   */
  private List<WifiDeviceInfo> deviceList;
  private DeviceNameAdapter deviceAdapter;

  private LinearLayoutManager layoutManager;


  /**
   * Creates a dialog with no arguments; all its state is set up later in initViews.
   */
  public static MonitorDetectionDialog markShown() {
    return new MonitorDetectionDialog();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_monitor_detection;
  }

  @Override
  protected void initViews(View rootView) {
    // Without a Wi-Fi connection a toast asks the user to connect, and neither the scan nor the
    // device list is set up, so the count text is never filled in.
    if(!WifiSupportManager.isWifiConnected(AppContext.getInstance())) {
      showToast("请打开wifi,并连接后重试");
      return;
    }
    startScan();
    setupDeviceList();
  }

  private void startScan() {
    SpannableString text = new SpannableString("当前WiFi已连接0台设备");
    // The highlight span starts right after the 9-character prefix and covers one character, the
    // initial 0.
    text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3B3B")), ("当前WiFi已连接").length(), ("当前WiFi已连接").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvDevNumber.setText(text);
    scanTask = new LanScanTask(getContext(), this);
    // SERIAL_EXECUTOR runs this task one at a time with any other task queued on the shared serial
    // executor, never in parallel with them.
    scanTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }

  /**
   * onDeviceFound depends on the deviceAdapter created here; binding it to rvDev makes each
   * addData show up in the list.
   */
  private void setupDeviceList() {
    deviceList = new ArrayList<>();
    deviceAdapter = new DeviceNameAdapter(R.layout.item_dev_info, deviceList);
    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    rvDev.setLayoutManager(layoutManager);
    deviceAdapter.bindToRecyclerView(rvDev);
  }

  @Override
  protected void initListeners(View rootView) {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void createPresenters(List<BasePresenter> presenters) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Stretches the dialog window to fill the screen each time the dialog resumes; the null check
    // covers a dialog without a window.
    Window window = getDialog().getWindow();
    if(window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.MATCH_PARENT;
      params.gravity = Gravity.CENTER;
      window.setAttributes(params);
    }
  }

  @OnClick(R.id.btn_cancel)
  public void onBtnCancelClick() {
    dismiss();
  }

  @Override
  public void onProgress(int progress, int max) {
    // The scan counts as finished once progress reaches max: onProgress(254, 254) passes
    // foundCount to c.g and shows the verdict, while onProgress(100, 254) does nothing.
    if(progress >= max) {
      c.g(foundCount);
      showResult(false);
    }
  }

  private void showResult(boolean shouldExit) {
    // Outside a BaseMvpActivity the verdict is never shown.
    if(!(getActivity() instanceof BaseMvpActivity)) return;
    new DelayedTask(1) {
      @Override
      public void run() {
        // The views are null after unbind, so a result that arrives late is dropped.
        if(btnCancel == null) {
          return;
        }

        // The cancel button still dismisses the dialog; only its label changes.
        btnCancel.setText("回到首页");
        tvDevNumber.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvDevNumber, View.GONE);
        rvDev.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(rvDev, View.INVISIBLE);
        tvResult.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvResult, View.VISIBLE);
        // OR-ing the underline flag into the current paint flags keeps whatever flags the text
        // already had.
        tvResult.getPaint().setFlags(tvResult.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if(isNetworkSafe()) {
          tvTitle.setText("网络安全");
          tvResult.setText("网络安全,可放心使用");
        } else {
          tvTitle.setText("存在风险");
          tvResult.setText("网络存在风险,请注意使用安全");
        }
      }
    }.start();
  }


  @Override
  public void onDeviceFound(final WifiDeviceInfo device) {
    // A callback that arrives after the dialog is detached or has lost its context is ignored, so
    // no view is touched.
    if(isDetached() || getContext() == null) {
      return;
    }

    AppLog.e("test", "===> find WifiDeviceInfo: " + device.toString());
    foundCount++;
    String extraText = String.valueOf(foundCount);
    SpannableString text = new SpannableString("当前WiFi已连接" + extraText + "台设备");
    // The span covers exactly the digits: with foundCount 12 it runs from index 9 to 11, marking
    // "12".
    text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3B3B")), ("当前WiFi已连接").length(), ("当前WiFi已连接").length() + extraText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvDevNumber.setText(text);
    deviceAdapter.addData(device);
    // The scroll is posted to rvDev, so it runs on a later turn of the view's message queue, after
    // addData has returned.
    rvDev.post(() -> scrollToLatest());
  }

  @Override
  public void onError(int code, String msg) {

  }

  private void scrollToLatest() {
    // rvDev is null once the views are unbound, which can happen before the posted scroll runs.
    if(rvDev == null) {
      return;
    }

    // At least one addData has happened before this runs, so the count is positive and the index
    // is at least 0.
    final int lastIndex = deviceAdapter.getItemCount() - 1;
    rvDev.smoothScrollToPosition(lastIndex);

  }

  @Override
  public void onDestroyView() {
    // Only a task still pending or running is cancelled, and interrupting its worker thread is
    // allowed; a task that has finished is left as it is.
    if(scanTask != null
        && (scanTask.getStatus() == AsyncTask.Status.RUNNING || scanTask.getStatus() == AsyncTask.Status.PENDING)) {
      scanTask.cancel(true);
      scanTask = null;
    }
    super.onDestroyView();
  }

  // 当前连接的 WiFi 为开放网络(无加密)时视为不安全
  public boolean isNetworkSafe() {
    // Returns false only when a configured network marked CURRENT matches the connected SSID and
    // allows key management NONE; every other path, including a short SSID or no configurations,
    // returns true.
    WifiManager wifiManager = (WifiManager) AppContext.getInstance().getSystemService("wifi");
    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
    String ssid = connectionInfo.getSSID();
    if(ssid != null && ssid.length() > 2) {
      // getSSID wraps names in double quotes, so they are stripped before comparing; for example
      // "\"Cafe\"" becomes Cafe.
      if(ssid.startsWith("\"") && ssid.endsWith("\"")) {
        ssid = ssid.substring(1, ssid.length() - 1);
      }
      if(configuredNetworks != null && configuredNetworks.size() > 0) {
        for(WifiConfiguration configuration : configuredNetworks) {
          if(configuration != null && configuration.status == WifiConfiguration.Status.CURRENT) {
            String configSsid = null;
            if(!TextUtils.isEmpty(configuration.SSID)) {
              configSsid = configuration.SSID;
              if(configuration.SSID.startsWith("\"") && configuration.SSID.endsWith("\"")) {
                configSsid = configuration.SSID.substring(1, configuration.SSID.length() - 1);
              }
            }
            // A CURRENT configuration whose SSID differs, ignoring case, is skipped: connected
            // Cafe matches configuration cafe, while a null configured SSID never matches.
            if(!TextUtils.isEmpty(ssid) && !ssid.equalsIgnoreCase(configSsid)) {
              continue;
            }
            // The first matching configuration decides the result; later ones are not examined.
            return !configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE);
          }
        }
      }
    }
    return true;
  }
}

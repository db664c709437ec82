/*
 * Shows an available app update in a dialog and tracks its download. onCreateView reads the
 * upgrade info from Beta and dismisses at once when there is none. Otherwise initViews fills in
 * the title and feature text, sets the close button's visibility from the upgrade type, and
 * registers a download listener. That listener swaps the update button for a progress bar while
 * downloading and swaps it back on completion or failure. Tapping update starts the download, and
 * closing posts UpdateDismissEvent before dismissing.
 */
package com.torrafen.elf.update;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.torrafen.elf.R;
import com.torrafen.elf.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AppUpdateDialog extends DialogFragment implements View.OnClickListener {

    private UpgradeInfo upgradeInfo;
    TextView updateNameView;
    TextView updateTips;
    TextView updateButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private RelativeLayout progressLayout;

    ImageView closeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot dismiss it, so the close button is the user's only
        // way out.
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every view creation, so a recreated dialog reflects the current upgrade info.
        upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            //没有更新、直接关闭
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        updateTips = (TextView) view.findViewById(R.id.recycler_update_tips);
        updateNameView = (TextView) view.findViewById(R.id.tv_update_name);
        updateButton = (TextView) view.findViewById(R.id.tv_update);
        progressBar = view.findViewById(R.id.download_progress);
        progressText = view.findViewById(R.id.tv_progress);
        progressLayout = view.findViewById(R.id.rl_progress);

        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // With type 2 the close button is gone, so the user can only go on through the update
        // button.
        if (upgradeInfo.upgradeType == 2) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        updateNameView.setText(upgradeInfo.title);
        updateTips.setText(upgradeInfo.newFeature);

        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // Only status 2 updates the UI; callbacks with any other status change nothing
                // here.
                if (downloadTask.getStatus() == 2) {
                    // The visibility check means the swap happens once, on the first such
                    // callback, and later progress reports only update the numbers.
                    if (updateButton.getVisibility() == View.VISIBLE) {
                        updateButton.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility((View) updateButton, View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) progressLayout, View.VISIBLE);
                    }
                    // Lengths are cast to int for the bar. The text multiplies before dividing so
                    // integer math keeps the percentage: 512 of 2048 bytes gives 512*100/2048 =
                    // 25%.
                    progressBar.setMax((int) downloadTask.getTotalLength());
                    progressBar.setProgress((int) downloadTask.getSavedLength());
                    progressText.setText(downloadTask.getSavedLength() * 100 / downloadTask.getTotalLength() + "%");
                }
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                // The button returns with new text but keeps the same click handler, so tapping it
                // again calls Beta.startDownload, as the first tap did.
                updateButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) updateButton, View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) progressLayout, View.GONE);
                updateButton.setText("下载完成,点击安装");
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                // Shows a toast and restores the button with retry text; the next tap goes through
                // the same startDownload call.
                ToastUtils.showToast("下载失败");
                updateButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) updateButton, View.VISIBLE);
                updateButton.setText("重新下载");
                progressLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) progressLayout, View.GONE);
            }
        });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_update:
                Beta.startDownload();
                break;
            case R.id.iv_close:
                // Only this close path posts UpdateDismissEvent; the dismissal in onCreateView
                // when no update exists posts nothing.
                EventBus.getDefault().post(new UpdateDismissEvent());
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so the listener, which touches this dialog's
        // views, is not kept after they are destroyed.
        Beta.unregisterDownloadListener();
    }
}

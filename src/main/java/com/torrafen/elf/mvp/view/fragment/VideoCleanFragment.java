package com.torrafen.elf.mvp.view.fragment;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvono.util.AppFileItem;
import com.lorvono.util.ByteFormatUtil;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.FileListContract;
import com.torrafen.elf.mvp.presenter.JunkScanPresenter;
import com.torrafen.elf.receiver.HomeWatcherReceiver;
import com.torrafen.elf.utils.FileDeleter;
import com.torrafen.elf.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 短视频清理界面: scans the short-video caches through the native scanner, shows the running path
 * and total, deletes the found files on "clean" and hands the size to the clean animation.
 */
public class VideoCleanFragment extends BaseMvpFragment implements FileListContract.View2 {

    private static final int REQUEST_STORAGE = 11;

    private JunkScanPresenter scanPresenter;
    private TextView tvTotalSize;
    private TextView tvUnit;
    private TextView tvScan;
    private TextView tvClean;
    private ProgressBar cleanProgress;
    // Keyed by path, so a file reported by both result lists counts once.
    private final Map<String, AppFileItem> foundFiles = new LinkedHashMap<>();
    private double totalSize;
    private int scanProgress;
    private boolean scanFinished;
    private boolean cleanClicked;
    private Disposable cleanDisposable;

    public static VideoCleanFragment newInstance() {
        return new VideoCleanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_clean;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        presenters.add(scanPresenter = new JunkScanPresenter(getActivity()));
    }

    @Override
    protected void initViews(View view) {
        tvTotalSize = view.findViewById(R.id.tv_all_total_size);
        tvUnit = view.findViewById(R.id.tv_all_unit);
        tvScan = view.findViewById(R.id.tv_scan);
        tvClean = view.findViewById(R.id.tv_clean);
        cleanProgress = view.findViewById(R.id.clean_progress);
        cleanProgress.setProgress(0);
        tvClean.setVisibility(View.GONE);
        updateSizeText();
    }

    @Override
    protected void initListeners(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(v -> interceptBackPressed());
        tvClean.setOnClickListener(v -> onCleanClicked());
    }

    @Override
    protected void initData() {
        // 20分钟内已清理过，直接展示结果页
        if (System.currentTimeMillis() - c.L() < 20 * 60 * 1000) {
            openFragment(FinishCleanFragment2.newInstance("短视频已清理", "videoClean", true));
            return;
        }
        HomeWatcherReceiver.currentPage = "videoScanningPage";
        if (PermissionUtils.hasStoragePermission(getContext())) {
            scanPresenter.scanVideos();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) return;
        if (PermissionUtils.hasStoragePermission(getContext())) {
            scanPresenter.scanVideos();
        } else {
            showToast(getString(R.string.toast_grant_permission_failed));
            popBackOrFinish();
        }
    }

    @Override
    public void setFileProgress(String path, double size) {
        runOnUi(() -> {
            if (scanFinished || tvScan == null) return;
            tvScan.setText(String.format("正在扫描：%s", path));
            if (scanProgress < 95) {
                cleanProgress.setProgress(++scanProgress);
            }
        });
    }

    @Override
    public void showFiles(List<AppFileItem> files) {
        onFilesFound(files);
    }

    @Override
    public void showSelectedFiles(List<AppFileItem> files) {
        onFilesFound(files);
    }

    private void onFilesFound(List<AppFileItem> files) {
        runOnUi(() -> {
            if (tvScan == null) return;
            if (files != null) {
                for (AppFileItem item : files) {
                    foundFiles.put(item.getPath(), item);
                }
            }
            totalSize = 0;
            for (AppFileItem item : foundFiles.values()) {
                totalSize += item.getSize();
            }
            scanFinished = true;
            cleanProgress.setProgress(100);
            tvScan.setVisibility(View.GONE);
            updateSizeText();
            tvClean.setText(String.format(getString(R.string.clear_junk_fle_xxx_size), ByteFormatUtil.formatSize(totalSize)));
            tvClean.setVisibility(View.VISIBLE);
        });
    }

    private void updateSizeText() {
        tvTotalSize.setText(ByteFormatUtil.formatSizeValue(totalSize));
        tvUnit.setText(ByteFormatUtil.formatSizeUnit(totalSize));
    }

    private void onCleanClicked() {
        if (!scanFinished || cleanClicked) return;
        cleanClicked = true;
        final List<String> paths = new ArrayList<>(foundFiles.keySet());
        final double cleanedSize = totalSize;
        cleanDisposable = Observable.fromCallable(() -> {
            for (String path : paths) {
                FileDeleter.delete(path);
            }
            return paths.size();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // L() is read by the home page and by initData above; c has no setter for it.
                    c.sp().edit().putLong("video_clean_time", System.currentTimeMillis()).apply();
                    c.c(0f);
                    c.e(System.currentTimeMillis());
                    openFragment(CleanAnimationFragment.newInstance("entrance_video_clean", cleanedSize));
                }, throwable -> cleanClicked = false);
    }

    private void runOnUi(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public void openFragment(BaseMvpFragment targetFragment) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showFragment(this, targetFragment);
        }
    }

    @Override
    public boolean interceptBackPressed() {
        if (cleanClicked) {
            return true;
        }
        popToRoot();
        return true;
    }

    @Override
    public void onDestroyView() {
        if (cleanDisposable != null && !cleanDisposable.isDisposed()) {
            cleanDisposable.dispose();
        }
        tvScan = null;
        super.onDestroyView();
    }
}

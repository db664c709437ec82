package com.torrafen.elf.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.base.BaseMvpActivity;

import java.util.List;

/**
 * Guide dialog that leads to WallpaperPreviewActivity. Its click handler is wired by the
 * _ViewBinding class for tv_positive and iv_close.
 */
public class WallpaperGuideDialogActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallpaper_guide;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WallpaperGuideDialogActivity.class);
        // NEW_TASK allows starting from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        StatisticsAgent.onEvent("DwallpaperPopupShow");
    }


    /**
     * Ids other than the two bound ones do nothing. The positive button logs the click, opens the
     * preview page and closes this dialog.
     */
    @OnClick({R.id.tv_positive, R.id.iv_close})
    public void jumpPermissionMonitorPage(View view) {
        switch (view.getId()) {
            case R.id.tv_positive:
                StatisticsAgent.onEvent("DwallpaperPopupActBtnClick");
                Intent intent = new Intent(getApplicationContext(), WallpaperPreviewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }
}

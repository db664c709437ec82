package com.torrafen.elf.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.g;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;

import java.util.List;

/**
 * Static page for the user privacy text, opened through start().
 */
public class UserPrivacyActivity extends BaseMvpActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserPrivacyActivity.class);
        // NEW_TASK lets start() be called from a non-activity context. SINGLE_TOP reuses the page
        // if it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_user_privacy);
        g.a(this)
                .e(R.id.status_bar_view)
                .e(true)
                .b(true, 0.2F)
                .t()
                .a();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume passes false and onPause passes true, so the float ball state follows whether
        // this page is in front. The two calls must stay paired.
        FloatBallManager.getInstance().onHidden(false);
    }
    @Override
    protected void onPause() {
        super.onPause();
        FloatBallManager.getInstance().onHidden(true);
    }
}

/*
 * Shows the bundled "privacy_zhence.pdf" asset in a PDFView, with a back button that closes the
 * screen and a status-bar setup applied through g. onResume and onPause call
 * FloatBallManager.onHidden with false and true, so the call made while the activity is visible is
 * always followed by the opposite call when it leaves the foreground. It creates no presenters.
 */
package com.torrafen.elf.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.g;
import com.joanzapata.pdfview.PDFView;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;

import java.util.List;

/**
 * 安全与隐私
 */
public class SecurityPrivacyActivity extends BaseMvpActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, SecurityPrivacyActivity.class);
        // NEW_TASK allows a non-activity context to start this screen. SINGLE_TOP reuses an
        // instance already on top instead of stacking a second one.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_privacy;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
    }

    @Override
    public void initData() {
        PDFView pdfView = findViewById(R.id.pdfview);
        pdfView.a("privacy_zhence.pdf")
                .a(1)
                .b(true)
                .c(false)
                .a(true)
                .a();

        // The back button only finishes the activity. VdsAgent records the click first.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        g.a(this)
                .e(R.id.status_bar_view)
                .e(true)
                .b(true, 0.2f)
                .t()
                .a();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every return to the foreground, so the state is restored even after another
        // screen set it.
        FloatBallManager.getInstance().onHidden(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call, so leaving this screen always passes true.
        FloatBallManager.getInstance().onHidden(true);
    }

    @Override
    public void onDestroy() {
        // Only calls super; no EventBus or other registration is held here.
        super.onDestroy();
    }
}

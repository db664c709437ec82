package android.support.v7.recyclerview.extensions.ListAdapter.slot;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.recyclerview.extensions.ListAdapter.agent.AdAgent;
import android.view.ViewGroup;

import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;

/**
 * Base of the splash agents: one load per call into the waterfall's container, with a request
 * timeout; the SDK listeners report onLoaded / onShown / onClicked / onClosed / onLoadFailed.
 */
public abstract class SplashSlot implements AdAgent {
    protected AdCallback callback;
    protected AdStatisticBuilder statBuilder;
    protected String configId;
    protected String weight;
    protected String unitId;
    protected ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onLoadFailed(StringLookup.lookup(""));
        }
    };
    private boolean destroyed;
    private boolean failed;

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setStatBuilder(AdStatisticBuilder statBuilder) {
        this.statBuilder = statBuilder;
    }

    @Override
    public void setConfigId(String configId) {
        this.configId = configId;
    }

    @Override
    public void setWeight(String weight) {
        this.weight = weight;
    }

    protected boolean isSlotEnabled() {
        return !destroyed && callback != null;
    }

    protected int getAdFormat() {
        return 0;
    }

    @Override
    public void loadAd(String unitId, long timeout, ViewGroup container) {
        this.unitId = unitId;
        this.container = container;
        failed = false;
        handler.removeCallbacks(timeoutTask);
        if (timeout > 0) {
            handler.postDelayed(timeoutTask, timeout);
        }
        if (statBuilder != null) {
            AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName()).addUnitId(unitId)
                    .statistic(StringLookup.lookup(""));
        }
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    public void onLoaded() {
        if (failed) {
            return;
        }
        cancelTimeout();
        if (statBuilder != null) {
            AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName()).addUnitId(unitId)
                    .statistic(StringLookup.lookup(""));
        }
    }

    public void onShown() {
        if (failed) {
            return;
        }
        cancelTimeout();
        if (statBuilder != null) {
            AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName()).addUnitId(unitId)
                    .addActionType(String.valueOf(getAdFormat())).addShowCount()
                    .statistic(StringLookup.lookup(""));
        }
        if (callback != null) {
            callback.onStopped();
            callback.onShown(getSdkName(), unitId);
        }
    }

    public void onClicked() {
        if (failed) {
            return;
        }
        if (statBuilder != null) {
            AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName()).addUnitId(unitId)
                    .statistic(StringLookup.lookup(""));
        }
        if (callback != null) {
            callback.onClicked(getSdkName(), unitId);
        }
    }

    public void onClosed() {
        if (failed) {
            return;
        }
        cancelTimeout();
        if (callback != null) {
            callback.onFailed();
        }
    }

    public void onLoadFailed(String error) {
        if (failed) {
            return;
        }
        // Only a started load (super.loadAd sets the container) can report late. The subclasses'
        // checks fail before that, and the next unit of this network must still be tried.
        failed = container != null;
        cancelTimeout();
        if (statBuilder != null) {
            AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName()).addUnitId(unitId)
                    .addError(error).statistic(StringLookup.lookup(""));
        }
        if (callback != null) {
            callback.loadNext();
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        cancelTimeout();
        callback = null;
        container = null;
    }
}

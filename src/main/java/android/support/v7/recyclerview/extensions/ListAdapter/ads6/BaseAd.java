package android.support.v7.recyclerview.extensions.ListAdapter.ads6;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter.adapi.AdListener;
import android.support.v7.recyclerview.extensions.ListAdapter.adapi.AdUnit;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.d;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.stats.ShowRecorder;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.service.EventReporter;
import com.zentetec.common.service.PushService;
import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.List;
import java.util.Timer;

public abstract class BaseAd implements AdUnit {
    protected static final String TAG = StringLookup.lookup("");

    protected boolean logEnabled;
    protected int state;
    protected String placement;
    protected String unitId;
    protected String channel;
    protected String subChannel;
    protected String position;
    protected AdListener listener;

    protected boolean validByDefault = true;
    protected long lastLoadedTime = 0;
    protected long timeoutMillis = 60 * 1000;
    protected boolean shown = false;
    protected boolean clicked = false;
    protected boolean closed = false;
    protected boolean completed = false;
    protected boolean paused = false;
    protected boolean reported = false;
    protected boolean exposed = false;
    public boolean displayed = false;
    public Object adData;

    private Timer timer;
    private long loadStartTime;
    private long loadEndTime;
    public AdStatisticBuilder statisticBuilder;

    public BaseAd() {
        logEnabled = d.a() || SdkManager.ConfigLoader.isInitialized();
    }

    protected void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            ThreadPool.runOnUiThread(runnable);
        }
    }

    public boolean isCacheValid() {
        if (this.adData == null) {
            if (this.logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + this.placement + StringLookup.lookup(""));
            }

            return false;
        } else if (this.state != 8 && this.state != 6) {
            boolean isValid = System.currentTimeMillis() - this.lastLoadedTime < this.getCacheDuration();
            if (this.logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + this.placement + StringLookup.lookup("") + isValid);
            }

            return isValid;
        } else {
            if (this.logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + this.placement + StringLookup.lookup(""));
            }

            return false;
        }
    }

    protected long getCacheDuration() {
        return 60 * 60 * 1000;
    }

    public void reportEvent(String unitId, String entry) {
    }

    protected boolean isAdEnabled() {
        if (SdkManager.ConfigLoader.isInitialized()) {
            String config = SdkManager.ConfigLoader.getConfig(getSdkName());
            if (TextUtils.equals(config, StringLookup.lookup(""))) {
                return false;
            }

            if (TextUtils.equals(config, StringLookup.lookup(""))) {
                return true;
            }
        }

        return this.validByDefault;
    }

    private void reset() {
        ShowRecorder.getInstance().remove(this.statisticBuilder);
        this.runOnMainThread(new BindDataTask(this, this.adData));

        this.state = 8;
        listener = null;
        unitId = null;
        channel = null;
        adData = null;
        shown = false;
        displayed = false;
        closed = false;
        exposed = false;
        completed = false;
        paused = false;
        reported = false;
        clicked = false;
        lastLoadedTime = 0;
        cancelTimeout();
    }

    synchronized void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void release() {
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
        }
        reset();
    }

    protected abstract void bindData(Object object);

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setStatisticBuilder(AdStatisticBuilder statisticBuilder) {
        this.statisticBuilder = statisticBuilder;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String getUnitId() {
        return this.unitId;
    }

    public int getAdFormat() {
        return -1;
    }

    public int getAdCode() {
        return 0;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public void load(String uid) {
        if (!isAdEnabled()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }

        if (TextUtils.isEmpty(uid)) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }

        this.state = 1;
        this.unitId = uid;

        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("")
                    + (unitId != null ? unitId : StringLookup.lookup("")) + StringLookup.lookup("") + channel);
        }

        this.loadStartTime = System.currentTimeMillis();
        if (timeoutMillis > 0) {
            timer = new Timer();
            try {
                timer.schedule(new TimeoutTask(this), timeoutMillis);
            } catch (Throwable ignored) {
            }
        }
        this.runOnMainThread(new LoadTask(this));
    }

    protected abstract void startRequest();

    public void setListener(@NonNull AdListener listener) {
        this.listener = listener;
    }

    public void attachListener(AdListener listener) {
        this.listener = listener;
    }

    protected void dispatchLoad() {
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
        }
        reportEvent(unitId, StringLookup.lookup(""));
        String gaScene = StringLookup.lookup("");
        String funEntry = StringLookup.lookup("");
        if (statisticBuilder != null) {
            statisticBuilder
                    .addSdkName(getSdkName())
                    .addUnitId(unitId)
                    .statistic(StringLookup.lookup(""));
            gaScene = statisticBuilder.serviceAdScene;
            funEntry = statisticBuilder.serviceFunEntry;
        }
        EventReporter.getInstance().reportOpen(gaScene, getSdkName(), unitId, channel, subChannel);
        if (this.listener != null) {
            this.listener.onAdRequest(this);
        }

    }

    public void onAdLoaded(Object data) {
        if (state == 7) {
            this.reset();
            return;
        }
        this.cancelTimeout();
        shown = false;
        displayed = false;
        closed = false;
        exposed = false;
        completed = false;
        paused = false;
        reported = false;
        clicked = false;
        lastLoadedTime = System.currentTimeMillis();
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + data.getClass().getName() + "   " + unitId);
        }
        reportEvent(unitId, StringLookup.lookup(""));
        String gaScene = StringLookup.lookup("");
        String funEntry = StringLookup.lookup("");
        if (statisticBuilder != null) {
            statisticBuilder
                    .addSdkName(getSdkName())
                    .addUnitId(unitId)
                    .addActionType(String.valueOf(getAdFormat()))
                    .statistic(StringLookup.lookup(""));
            gaScene = statisticBuilder.serviceAdScene;
            funEntry = statisticBuilder.serviceFunEntry;
            loadEndTime = System.currentTimeMillis();
            String durationValue = formatLoadDuration(loadEndTime - loadStartTime);
            if (!TextUtils.isEmpty(durationValue)) {
                AdStatisticBuilder.newInstance(statisticBuilder).addKeyValue(StringLookup.lookup(""), durationValue)
                        .addKeyValue(StringLookup.lookup(""), StringLookup.lookup("")).statistic(StringLookup.lookup(""));
            }
        }
        EventReporter.getInstance().reportClick(gaScene, getSdkName(), unitId, getAdFormat(), channel, subChannel);
        this.state = 3;
        this.adData = data;
        if (this.listener != null) {
            this.listener.onAdLoaded(this);
        }

    }

    public void onLoadFailed(String error) {
        if (state == 7) {
            reset();
            return;
        }

        this.cancelTimeout();
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + error + StringLookup.lookup("")
                    + unitId);
        }
        reportFailure(unitId, error);
        if (statisticBuilder != null) {
            AdStatisticBuilder.newInstance(statisticBuilder).addError(error).addUnitId(unitId)
                    .addSdkName(getSdkName()).statistic(StringLookup.lookup(""));
        }

        this.state = 2;
        if (listener != null) {
            this.listener.onAdFailed(this, error);
        }

    }

    public void reportFailure(String unitId, String error) {
    }

    protected void onTimeout() {
        cancelTimeout();
        onLoadFailed(StringLookup.lookup(""));
        this.state = 7;
    }

    public void onClick() {
        if (clicked) {
            if (logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
            }

            return;
        } else {
            if (logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
            }

            reportEvent(unitId, StringLookup.lookup(""));
            String gaScene = StringLookup.lookup("");
            String funEntry = StringLookup.lookup("");
            int price = 0;
            if (statisticBuilder != null) {
                statisticBuilder
                        .addActionType(String.valueOf(getAdFormat()));
                if (getAdCode() == 120 || getAdCode() == 122) {
                    statisticBuilder.addKeyValue(StringLookup.lookup(""), StringLookup.lookup(getAdFormat() == 4 ? "" : ""));
                }
                AdStatisticBuilder.newInstance(statisticBuilder)
                        .addShowCount()
                        .addShowCountReward()
                        .statistic(StringLookup.lookup(""));
                gaScene = statisticBuilder.serviceAdScene;
                funEntry = statisticBuilder.serviceFunEntry;
                String priceStr = statisticBuilder.getValueByKey(StringLookup.lookup(""));
                try {
                    price = Integer.parseInt(priceStr);
                } catch (NumberFormatException e) {
                }
            }

            EventReporter.getInstance().reportDownload(gaScene, getSdkName(), unitId, getAdFormat(), channel, subChannel);

            if (price != 0) {
                PushService.getInstance().reportAdEvent(unitId, UROIAdEnum.Operate.ad_click, getSdkName(),
                        UROIAdEnum.UnionType.waterfall_floor, String.valueOf(price * 100000));
            } else {
                PushService.getInstance().reportAdEvent(unitId, UROIAdEnum.Operate.ad_click, getSdkName());
            }
            if (!isCacheValid()) {
                reportEvent(unitId, StringLookup.lookup(""));
            }
            this.state = 5;
            if (this.listener != null) {
                this.listener.onAdClicked(this);
            }

            clicked = true;
        }
    }

    public synchronized void onShow() {
        if (shown) {
            if (logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
            }

            return;
        } else {
            if (logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
            }

            reportEvent(unitId, StringLookup.lookup(""));
            this.state = 4;
            if (this.listener != null) {
                this.listener.onAdShown(this);
            }

            String gaScene = StringLookup.lookup("");
            String funEntry = StringLookup.lookup("");
            int price = 0;
            if (statisticBuilder != null) {
                statisticBuilder
                        .addActionType(String.valueOf(getAdFormat()));
                if (getAdCode() == 120 || getAdCode() == 122) {
                    statisticBuilder.addKeyValue(StringLookup.lookup(""), StringLookup.lookup(getAdFormat() == 4 ? "" : ""));
                }
                AdStatisticBuilder.newInstance(statisticBuilder)
                        .addShowCount()
                        .addShowCountReward()
                        .statistic(StringLookup.lookup(""));
                gaScene = statisticBuilder.serviceAdScene;
                funEntry = statisticBuilder.serviceFunEntry;

                ShowRecorder.getInstance().add(statisticBuilder.addShowCount());
                String priceStr = statisticBuilder.getValueByKey(StringLookup.lookup(""));
                try {
                    price = Integer.parseInt(priceStr);
                } catch (NumberFormatException e) {
                }

            }

            EventReporter.getInstance().reportInstall(gaScene, getSdkName(), unitId, getAdFormat(), channel, subChannel);
            if (price != 0) {
                PushService.getInstance().reportAdEvent(unitId, UROIAdEnum.Operate.ad_show, getSdkName(),
                        UROIAdEnum.UnionType.waterfall_floor, String.valueOf(price * 100000));
            } else {
                PushService.getInstance().reportAdEvent(unitId, UROIAdEnum.Operate.ad_show, getSdkName());
            }
            shown = true;
        }
    }

    public void onPlayProgress() {
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
        }

        if (this.listener != null) {
            this.listener.onPlayProgress();
        }

    }

    public void onPlayStart() {
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
        }

        this.reportEvent(this.unitId, StringLookup.lookup(""));
        this.state = 10;
        if (this.listener != null) {
            this.listener.onPlayStart();
        }

    }

    public void onPlayEnd() {
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
        }

        this.reportEvent(this.unitId, StringLookup.lookup(""));
        this.state = 11;
        if (this.listener != null) {
            this.listener.onPlayEnd();
        }

    }

    public void onExposure() {
        if (!clicked) {
            return;
        } else if (exposed) {
            return;
        } else {
            exposed = true;
            if (logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
            }

            if (this.listener != null) {
                this.listener.onExposure();
            }

        }
    }

    public void onClose() {
        if (!clicked) {
            return;
        } else if (closed) {
            return;
        } else {
            closed = true;
            if (logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
            }

            String gaScene = StringLookup.lookup("");
            String funEntry = StringLookup.lookup("");
            if (statisticBuilder != null) {
                statisticBuilder
                        .addSdkName(getSdkName())
                        .addUnitId(unitId);
                if (getAdCode() == 120 || getAdCode() == 122) {
                    statisticBuilder.addKeyValue(StringLookup.lookup(""), StringLookup.lookup(getAdFormat() == 4 ? "" : ""));
                }
                statisticBuilder.statistic(StringLookup.lookup(""));
                gaScene = statisticBuilder.serviceAdScene;
                funEntry = statisticBuilder.serviceFunEntry;
            }
            EventReporter.getInstance().reportExposure(gaScene, getSdkName(), unitId, getAdFormat(), channel, subChannel);

            if (this.listener != null) {
                this.listener.onClose();
            }

        }
    }

    public void onReward() {
        if (!clicked) {
            return;
        } else if (completed) {
            return;
        } else {
            completed = true;
            if (logEnabled) {
                AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
            }

            String gaScene = StringLookup.lookup("");
            String funEntry = StringLookup.lookup("");
            if (statisticBuilder != null) {
                statisticBuilder
                        .addSdkName(getSdkName())
                        .addUnitId(unitId)
                        .statistic(StringLookup.lookup(""));
                gaScene = statisticBuilder.serviceAdScene;
                funEntry = statisticBuilder.serviceFunEntry;
            }

            EventReporter.getInstance().reportClose(gaScene, getSdkName(), unitId, getAdFormat(), channel, subChannel);

            if (this.listener != null) {
                this.listener.onReward();
            }

        }
    }

    public boolean isShown() {
        return shown || displayed;
    }

    public void onInterrupt() {
        if (state == 6 || state == 8) {
            return;
        }
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
        }

        state = 6;

        AdListener listener = this.listener;
        if (listener != null && isShown()) {
            listener.onAdInterrupted(this);
        }
        if (statisticBuilder != null) {
            statisticBuilder
                    .addActionType(String.valueOf(getAdFormat()));
            if (getAdCode() == 120 || getAdCode() == 122) {
                statisticBuilder.addKeyValue(StringLookup.lookup(""), StringLookup.lookup(getAdFormat() == 4 ? "" : ""));
            }
            AdStatisticBuilder.newInstance(statisticBuilder)
                    .statistic(StringLookup.lookup(""));
        }

    }

    public void onNotify() {
        if (this.listener != null) {
            this.listener.onNotify();
        }

    }

    public final void registerClickViews(View container, View rootView, List<View> clickViews) {
        this.runOnMainThread(new RegisterViewsTask(this, container, rootView, clickViews));
    }

    protected void onRegisterViews(View container, View rootView, List<View> clickViews) {
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
        }

    }

    public final void onDeliverData() {
        this.runOnMainThread(new DataReadyTask(this, adData));
    }

    protected void onDataBound(Object data) {
        if (logEnabled) {
            AppLog.d(TAG, getSdkName() + StringLookup.lookup("") + placement + StringLookup.lookup("") + unitId);
        }

    }

    // Buckets a load duration into a statistic label; null for negative durations.
    public static String formatLoadDuration(long millis) {
        if (millis >= 0) {
            if (millis < 500) {
                return StringLookup.lookup("");
            } else if (millis < 1000) {
                return StringLookup.lookup("");
            } else if (millis < 2000) {
                return StringLookup.lookup("");
            } else if (millis < 5000) {
                return StringLookup.lookup("");
            } else if (millis < 10000) {
                return StringLookup.lookup("");
            } else if (millis < 20000) {
                return StringLookup.lookup("");
            } else {
                return StringLookup.lookup("");
            }
        }
        return null;
    }
}

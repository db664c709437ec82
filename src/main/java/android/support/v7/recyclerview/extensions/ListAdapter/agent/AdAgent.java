package android.support.v7.recyclerview.extensions.ListAdapter.agent;

import android.view.ViewGroup;

import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;

/**
 * One SDK's splash loader driven by the splash waterfall: loads a unit into a container and reports back.
 */
public interface AdAgent {
    void setCallback(AdCallback callback);

    void setStatBuilder(AdStatisticBuilder statBuilder);

    String getSdkName();

    void setConfigId(String configId);

    void setWeight(String weight);

    void loadAd(String unitId, long timeout, ViewGroup container);

    void destroy();

    /** The waterfall side of an agent. */
    interface AdCallback {
        /** The agent got no ad: try the next unit. */
        void loadNext();

        /** The ad took over the screen: stop the waterfall's own countdown. */
        void onStopped();

        void onShown(String key, String keyClick);

        void onClicked(String key, String keyClick);

        /** The ad is over (closed or broken): finish the splash. */
        void onFailed();
    }
}

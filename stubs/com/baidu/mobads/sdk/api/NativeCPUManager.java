// Stand-in for the Baidu Mobads SDK: the content (CPU) feed loader, answering each page with plain items.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

public class NativeCPUManager {
    /** Items in one page of the feed. */
    private static final int PAGE_SIZE = 10;

    private final String appId;
    private final CPUAdListener listener;
    private CpuLpFontSize lpFontSize;
    private CPUAdRequest request;
    private int timeoutMillis;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public void setLpFontSize(CpuLpFontSize size) {
        lpFontSize = size;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    public void loadAd(final int pageIndex, final int channelId, boolean showAd) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                List<IBasicCPUData> items = new ArrayList<>();
                for (int i = 0; i < PAGE_SIZE; i++) {
                    items.add(new Item("Baidu content " + channelId + " item " + ((pageIndex - 1) * PAGE_SIZE + i + 1)));
                }
                listener.onAdLoaded(items);
            }
        });
    }

    private final class Item implements IBasicCPUData {
        private final String title;

        Item(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAuthor() {
            return "Baidu";
        }

        @Override
        public String getUpdateTime() {
            return "";
        }

        @Override
        public String getThumbUrl() {
            return "";
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public void onImpression(View view) {
            listener.onContentImpression();
        }

        @Override
        public void handleClick(View view) {
            listener.onContentClick();
        }
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onAdStatusChanged(String appPackageName);

        void onAdClick();

        void onAdImpression();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onContentImpression();

        void onContentClick();

        void onDisLikeAdClick(int position, String reason);
    }
}

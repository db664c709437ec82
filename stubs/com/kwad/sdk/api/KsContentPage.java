// Stand-in for the Kuaishou content SDK: a content page fragment showing one plain item and reporting its page events.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class KsContentPage {
    private final KsScene scene;
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private PageListener pageListener;
    private VideoListener videoListener;
    private boolean addSubEnable;

    KsContentPage(KsScene scene) {
        this.scene = scene;
    }

    public Fragment getFragment() {
        PageFragment fragment = new PageFragment();
        fragment.page = this;
        return fragment;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setAddSubEnable(boolean enable) {
        addSubEnable = enable;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    /** One item of the page; position is its index in the page's feed. */
    public static class ContentItem {
        public int position;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int loadType);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadError(KsContentPage page);
    }

    /** Shows the page's single item; entering, resuming, pausing and leaving it are reported as the SDK would. */
    public static class PageFragment extends Fragment {
        KsContentPage page;
        private final ContentItem item = new ContentItem();
        private boolean entered;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            String title = page == null ? "Kuaishou content" : page.scene.title();
            if (page != null) {
                for (OnPageLoadListener listener : page.loadListeners) {
                    listener.onLoadStart(page, 0);
                    listener.onLoadFinish(page, 1);
                }
            }
            return AdStandIn.adView(inflater.getContext(), title);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page == null || page.pageListener == null) {
                return;
            }
            if (!entered) {
                entered = true;
                page.pageListener.onPageEnter(item);
                if (page.videoListener != null) {
                    page.videoListener.onVideoPlayStart(item);
                }
            } else {
                page.pageListener.onPageResume(item);
                if (page.videoListener != null) {
                    page.videoListener.onVideoPlayResume(item);
                }
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null && page.pageListener != null) {
                page.pageListener.onPagePause(item);
                if (page.videoListener != null) {
                    page.videoListener.onVideoPlayPaused(item);
                }
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (page != null && page.pageListener != null && entered) {
                page.pageListener.onPageLeave(item);
            }
        }
    }
}

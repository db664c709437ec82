// Stand-in for the Kuaishou ad SDK: a splash ad delivered as a fragment showing a plain ad with a Skip button.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class KsSplashScreenAd {
    private final KsScene scene;

    KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.title = scene.title();
        fragment.listener = listener;
        return fragment;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public static class SplashFragment extends Fragment {
        String title = "Kuaishou ad";
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return AdStandIn.splashView(inflater.getContext(), title, AdStandIn.PLAY_MILLIS, new AdStandIn.Events() {
                @Override
                public void shown(View view) {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                }

                @Override
                public void clicked(View view) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void skipped() {
                    if (listener != null) {
                        listener.onSkippedAd();
                    }
                }

                @Override
                public void completed() {
                    if (listener != null) {
                        listener.onAdShowEnd();
                    }
                }
            });
        }
    }
}

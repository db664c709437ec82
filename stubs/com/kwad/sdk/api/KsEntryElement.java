// Stand-in for the Kuaishou content SDK: an entry card into the content page, shown as a plain view.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import standin.AdStandIn;

public class KsEntryElement {
    /** Entry view type of a single card. */
    private static final int ENTRY_TYPE_CARD = 1;

    private final KsScene scene;
    private boolean enableSlideAutoOpen;

    KsEntryElement(KsScene scene) {
        this.scene = scene;
    }

    public int getEntryViewType() {
        return ENTRY_TYPE_CARD;
    }

    public void setEnableSlideAutoOpen(boolean enable) {
        enableSlideAutoOpen = enable;
    }

    /** A tap on the card is handed to the listener as a click on entrance 1, item 0. */
    public View getEntryView(Activity activity, final OnFeedClickListener listener) {
        View view = AdStandIn.adView(activity, scene.title());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.handleFeedClick(1, 0, v);
                }
            }
        });
        return view;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EntranceType {
    }

    public interface OnFeedClickListener {
        void handleFeedClick(@EntranceType int type, int position, View view);
    }
}

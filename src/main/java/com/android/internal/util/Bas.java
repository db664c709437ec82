package com.android.internal.util;

import android.content.Context;

/**
 * The ad slot view under the name the ad units and presenters use.
 */
public class Bas extends AdSlotView {

    public Bas(Context context) {
        super(context);
    }
}

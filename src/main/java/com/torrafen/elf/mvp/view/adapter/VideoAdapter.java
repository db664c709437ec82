/*
 * Maps the video tree's two levels to holders and layouts: type 0 gets a VideoTitleHolder with
 * video_title_item_layout, and type 1 reuses GarbageContentHolder with video_content_item_layout.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter.kf.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.kf.b_2;
import android.view.View;

import com.torrafen.elf.R;

public class VideoAdapter extends b_2 {
    // view type 0 is the first tree level, 1 the second
    @Override
    public a_2 a(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new VideoTitleHolder(view);
            case 1:
                return new GarbageContentHolder(view);
            default:
                // Other types get a null holder and layout 0 below.
                return null;
        }
    }

    @Override
    public int a(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.video_title_item_layout;
            case 1:
                return R.layout.video_content_item_layout;
            default:
                return 0;
        }
    }
}

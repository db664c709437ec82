package com.torrafen.elf.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One row of the content feed: title and "author  time" on the left, the thumbnail on the right.
 */
public class NativeCPUView extends LinearLayout {

    private final TextView titleView;
    private final TextView infoView;
    private final ImageView thumbView;

    public NativeCPUView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xFF222222);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        infoView = new TextView(context);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        infoView.setTextColor(0xFF999999);
        texts.addView(titleView);
        texts.addView(infoView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams thumbParams = new LayoutParams(dp(112), dp(74));
        thumbParams.leftMargin = padding;
        addView(thumbView, thumbParams);
    }

    public void setItemData(IBasicCPUData data, android.support.v7.recyclerview.extensions.ListAdapter.ah.a_2 style) {
        titleView.setText(data.getTitle());
        String author = data.getAuthor() == null ? "" : data.getAuthor();
        String time = data.getUpdateTime() == null ? "" : data.getUpdateTime();
        infoView.setText((author + "  " + time).trim());
        String thumb = data.getThumbUrl();
        List<String> images = data.getImageUrls();
        if (TextUtils.isEmpty(thumb) && images != null && !images.isEmpty()) {
            thumb = images.get(0);
        }
        if (TextUtils.isEmpty(thumb)) {
            thumbView.setVisibility(GONE);
        } else {
            thumbView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(thumb).into(thumbView);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

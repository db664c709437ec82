package com.torrafen.elf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.util.ByteFormatUtil;
import com.torrafen.elf.R;

/**
 * One category row of the WeChat cleaner: name, found size and a check box. Checking or unchecking
 * reports +size / -size to the ChosenListener; a row with nothing found can't be chosen.
 */
public class SpreadItem extends LinearLayout {

    public interface ChosenListener {
        void onChosenSizeChanged(View chosenView, double size);
    }

    private final TextView titleView;
    private final TextView sizeView;
    private final CheckBox checkBox;
    private ChosenListener chosenListener;
    private double size;

    public SpreadItem(Context context) {
        this(context, null);
    }

    public SpreadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF333333);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        sizeView.setTextColor(0xFF999999);
        sizeView.setText("扫描中...");
        addView(sizeView);
        checkBox = new CheckBox(context);
        checkBox.setEnabled(false);
        addView(checkBox);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (chosenListener != null) {
                chosenListener.onChosenSizeChanged(SpreadItem.this, checked ? size : -size);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getId();
        if (id == R.id.view_safe_junk) {
            titleView.setText("垃圾文件");
        } else if (id == R.id.view_useless_cache) {
            titleView.setText("无用缓存");
        } else if (id == R.id.view_chat_images) {
            titleView.setText("聊天图片");
        }
    }

    public void setChosenListener(ChosenListener listener) {
        this.chosenListener = listener;
    }

    /** Scan result: shows the size and pre-checks the row when something was found. */
    public void setSize(double size) {
        this.size = size;
        sizeView.setText(ByteFormatUtil.getPrintSize(size));
        checkBox.setEnabled(size > 0);
        checkBox.setChecked(size > 0);
    }

    /** Updates the size after part of it was cleaned elsewhere; the chosen state stays. */
    public void refreshSize(double size) {
        sizeView.setText(ByteFormatUtil.getPrintSize(size));
        if (size <= 0) {
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
        }
        this.size = size;
    }
}

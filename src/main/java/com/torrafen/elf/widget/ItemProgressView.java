package com.torrafen.elf.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One row of a progress list: the item's name, a spinner while it runs and "✓" once completed.
 * Rows are separated by a thin line, except after the row marked as the last one.
 */
public class ItemProgressView extends LinearLayout {

    private final TextView nameView;
    private final ProgressBar progressBar;
    private final TextView doneView;
    private final View divider;

    public ItemProgressView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, 0, padding, 0);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setTextColor(0xFF333333);
        row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(progressBar);
        doneView = new TextView(context);
        doneView.setText("✓");
        doneView.setTextColor(Color.parseColor("#FF0D86FF"));
        doneView.setVisibility(GONE);
        row.addView(doneView);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        divider = new View(context);
        divider.setBackgroundColor(0xFFEEEEEE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setItemName(String name) {
        nameView.setText(name);
    }

    /** Marks this as the last row: no separator line below it. */
    public void markCompleted() {
        divider.setVisibility(GONE);
    }

    public void setCompleted(boolean completed) {
        progressBar.setVisibility(completed ? GONE : VISIBLE);
        doneView.setVisibility(completed ? VISIBLE : GONE);
    }
}

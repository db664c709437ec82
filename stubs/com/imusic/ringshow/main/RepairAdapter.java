// Stand-in for the accessibilitysuper permission-fix library: the list of permission rows on the one-key repair page.
package com.imusic.ringshow.main;

import android.support.v7.recyclerview.extensions.ListAdapter.repair.RepairStatus;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** One row per item: its icon, its text and whether it is fixed yet; a tap on a row is passed on. */
public class RepairAdapter extends RecyclerView.Adapter<RepairAdapter.RowHolder> {
    private final List<RepairStatus> items = new ArrayList<>();
    private OnItemClickListener listener;
    private int repairType;

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public void setItems(List<RepairStatus> newItems) {
        List<RepairStatus> copy = newItems == null ? new ArrayList<RepairStatus>() : new ArrayList<>(newItems);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final RepairStatus item = items.get(position);
        if (item.getIconRes() != 0) {
            holder.icon.setImageResource(item.getIconRes());
        } else {
            holder.icon.setImageDrawable(null);
        }
        if (item.getTextRes() != 0) {
            holder.text.setText(item.getTextRes());
        } else {
            holder.text.setText("");
        }
        holder.state.setText(item.isDone() ? "已修复" : "去修复");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(index), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RepairStatus item, int position);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;
        final TextView state;

        RowHolder(LinearLayout row) {
            super(row);
            float density = row.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(row.getContext());
            int size = (int) (32 * density);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            text = new TextView(row.getContext());
            text.setPadding(pad, 0, pad, 0);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            state = new TextView(row.getContext());
            row.addView(state, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

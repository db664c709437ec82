package android.support.v7.recyclerview.extensions.ListAdapter.iy;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//微信聊天图片列表：每天一个标题行，下面是当天的图片，点图片勾选或取消
public class c extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface c_2 {
        void a(View subClear, double clearSize);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMAGE = 1;

    private final Context context;
    /** One entry per row: a String day for a header, a File for an image. */
    private final List<Object> rows = new ArrayList<>();
    /** Row position of each day's header. */
    private final List<Integer> headerPositions = new ArrayList<>();
    private c_2 listener;

    public c(Context context) {
        this.context = context;
        for (Map.Entry<String, List<File>> group : e.a().d().entrySet()) {
            headerPositions.add(rows.size());
            rows.add(group.getKey());
            rows.addAll(group.getValue());
        }
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Whether the row is a day header. */
    public boolean a(int position) {
        return position >= 0 && position < rows.size() && rows.get(position) instanceof String;
    }

    /** Row position of the header of a section. */
    public int b(int section) {
        return section >= 0 && section < headerPositions.size() ? headerPositions.get(section) : -1;
    }

    /** Section the row belongs to. */
    public int c(int position) {
        int section = -1;
        for (int i = 0; i < headerPositions.size() && headerPositions.get(i) <= position; i++) {
            section = i;
        }
        return section;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return a(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return a(position) ? TYPE_HEADER : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(Color.DKGRAY);
            int padding = dp(10);
            title.setPadding(padding, padding, padding, padding / 2);
            title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(title) {
            };
        }
        FrameLayout cell = new FrameLayout(context);
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 - dp(8) : dp(100);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox check = new CheckBox(context);
        check.setClickable(false);
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ImageHolder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        final File file = (File) row;
        final ImageHolder imageHolder = (ImageHolder) holder;
        Glide.with(context).load(file).into(imageHolder.image);
        imageHolder.check.setChecked(e.a().isSelected(file));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select = !e.a().isSelected(file);
                e.a().setSelected(file, select);
                imageHolder.check.setChecked(select);
                if (listener != null) {
                    listener.a(v, e.a().f());
                }
            }
        });
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        ImageHolder(View itemView, ImageView image, CheckBox check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }
}

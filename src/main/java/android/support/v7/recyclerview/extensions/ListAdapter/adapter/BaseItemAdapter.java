package android.support.v7.recyclerview.extensions.ListAdapter.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import android.support.v7.recyclerview.extensions.ListAdapter.dc.a_2;

import java.util.List;

/**
 * The adapter dc.a_2 under the real names: convert(), setData() and setOnItemClickListener().
 */
public abstract class BaseItemAdapter<T, VH extends ItemViewHolder> extends a_2<T, VH> {

    public interface OnItemClickListener {
        void onItemClick(BaseItemAdapter adapter, View view, int position);
    }

    public BaseItemAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @Override
    protected void a(@NonNull VH holder, T item) {
        convert(holder, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected VH createHolder(View view) {
        return (VH) new ItemViewHolder(view);
    }

    public void setData(@Nullable List<T> data) {
        a(data);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        a(new a_3() {
            @Override
            public void a(a_2 adapter, View view, int position) {
                listener.onItemClick(BaseItemAdapter.this, view, position);
            }
        });
    }
}

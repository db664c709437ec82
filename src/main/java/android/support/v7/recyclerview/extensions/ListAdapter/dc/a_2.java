package android.support.v7.recyclerview.extensions.ListAdapter.dc;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's copy of BaseRecyclerViewAdapterHelper's BaseQuickAdapter: one layout for every
 * item, filled by the subclass's a(holder, item) (convert), with an item click listener.
 */
public abstract class a_2<T, K extends b_2> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private List<T> data;
    private a_3 onItemClickListener;
    /** Holds the footer views, shown as one extra row after the items once it has a child. */
    private LinearLayout footerLayout;
    private static final int FOOTER_VIEW = 0x00000333;

    /** OnItemClickListener */
    public interface a_3 {
        void a(a_2 adapter, View view, int position);
    }

    public a_2(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** convert(helper, item): fills the row of one item. */
    protected abstract void a(@NonNull K helper, T item);

    /** The holder of a new row; subclasses with their own holder type give it here. */
    @SuppressWarnings("unchecked")
    protected K createHolder(View view) {
        return (K) new b_2(view);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            if (footerLayout.getParent() != null) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            return createHolder(footerLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = createHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.a(a_2.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() != FOOTER_VIEW) {
            a(holder, data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() && getFooterLayoutCount() == 1 ? FOOTER_VIEW : super.getItemViewType(position);
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Adds a view below the last item; the first footer view inserts the footer row. */
    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(data.size());
        }
    }

    /** Appends one item and shows it. */
    public void addData(@NonNull T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        a(recyclerView);
    }

    @NonNull
    public List<T> getData() {
        return f();
    }

    /** setNewData(data): shows a new list. */
    public void a(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** setOnItemClickListener(listener) */
    public void a(a_3 listener) {
        this.onItemClickListener = listener;
    }

    /** bindToRecyclerView(recyclerView): becomes the list's adapter. */
    public void a(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /** getItem(position), or null outside the list. */
    @Nullable
    public T a(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** getData() */
    @NonNull
    public List<T> f() {
        return data;
    }
}

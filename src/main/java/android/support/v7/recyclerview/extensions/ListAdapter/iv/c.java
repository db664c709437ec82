package android.support.v7.recyclerview.extensions.ListAdapter.iv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.ParseException;

//RecyclerView 条目点击：给每个挂上的条目设置点击监听，回调条目位置
public class c {

    public interface a_2 {
        void a(RecyclerView recyclerView, View view, int position, long id) throws ParseException;
    }

    private final RecyclerView recyclerView;
    private a_2 listener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            try {
                listener.a(recyclerView, v, position, holder.getItemId());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private c(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static c a(RecyclerView recyclerView) {
        return new c(recyclerView);
    }

    public c a(a_2 listener) {
        this.listener = listener;
        return this;
    }
}

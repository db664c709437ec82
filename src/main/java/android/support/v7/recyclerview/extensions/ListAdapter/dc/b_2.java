package android.support.v7.recyclerview.extensions.ListAdapter.dc;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The project's copy of BaseRecyclerViewAdapterHelper's BaseViewHolder: sets the views of a row
 * by id.
 */
public class b_2 extends RecyclerView.ViewHolder {

    public b_2(View view) {
        super(view);
    }

    /** setText(viewId, text) */
    public b_2 a(@IdRes int viewId, CharSequence text) {
        TextView view = itemView.findViewById(viewId);
        view.setText(text);
        return this;
    }

    /** setImageDrawable(viewId, drawable) */
    public b_2 a(@IdRes int viewId, Drawable drawable) {
        ImageView view = itemView.findViewById(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /** setImageResource(viewId, resId) */
    public b_2 a(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = itemView.findViewById(viewId);
        view.setImageResource(resId);
        return this;
    }

    /** setVisible(viewId, visible): INVISIBLE when hidden, so the row keeps its layout. */
    public b_2 b(@IdRes int viewId, boolean visible) {
        View view = itemView.findViewById(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}

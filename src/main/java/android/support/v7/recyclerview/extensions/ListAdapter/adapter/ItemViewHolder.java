package android.support.v7.recyclerview.extensions.ListAdapter.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.view.View;

import android.support.v7.recyclerview.extensions.ListAdapter.dc.b_2;

/**
 * The row holder of BaseItemAdapter, with the real names of the dc.b_2 setters.
 */
public class ItemViewHolder extends b_2 {

    public ItemViewHolder(View view) {
        super(view);
    }

    public ItemViewHolder setText(@IdRes int viewId, CharSequence text) {
        a(viewId, text);
        return this;
    }

    public ItemViewHolder setImage(@IdRes int viewId, Drawable drawable) {
        a(viewId, drawable);
        return this;
    }

    public ItemViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        a(viewId, resId);
        return this;
    }
}

package android.support.v7.recyclerview.extensions.ListAdapter.v;

import android.support.v7.recyclerview.extensions.ListAdapter.imageloader.ImageLoader;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Loads the ad images of the coin / download ad screens.
 */
public class c {

    public void a(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.builder().forContext(view.getContext()).load(url).into(view);
    }
}

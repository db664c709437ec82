package com.android.internal.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.recyclerview.extensions.ListAdapter.imageloader.ImageLoader;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.NativeSlot;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The ad slot: shows one loaded ad. A feed ad brings its own view; a native ad's material (title,
 * description, action text, icon, image) goes into the slot's layout, whose views are found by
 * their id names (ad_tv_title, ad_tv_desc, ad_btn_download, ad_iv_icon, ad_iv_image, ad_close).
 */
public class AdSlotView extends FrameLayout implements View.OnClickListener {

    /** What the slot tells its owner. */
    public interface OnActionListener {
        void onImageLoaded(ImageView imageView, boolean success);

        void onClose();
    }

    View adActionView;
    View closeView;
    OnActionListener onActionListener;
    private Object ad;
    private boolean fullScreen;
    private boolean empty = true;

    public AdSlotView(Context context) {
        super(context);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    /** Shows the ad; the layout (0 for none) holds the views of a native ad. */
    void bind(Object ad, int layoutRes) {
        unbind();
        this.ad = ad;
        fullScreen = false;
        empty = true;
        if (ad instanceof FeedSlot) {
            View view = ((FeedSlot) ad).getView();
            if (view != null) {
                detach(view);
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                empty = false;
            }
        } else if (ad instanceof NativeSlot) {
            bindNative((NativeSlot) ad, layoutRes);
        } else if (ad instanceof View) {
            View view = (View) ad;
            detach(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            fullScreen = true;
            empty = false;
        }
    }

    private void bindNative(NativeSlot slot, int layoutRes) {
        View root = layoutRes != 0 ? LayoutInflater.from(getContext()).inflate(layoutRes, this, false) : null;
        if (root == null) {
            TextView title = new TextView(getContext());
            title.setTag("ad_tv_title");
            root = title;
        }
        addView(root);
        TextView title = findText(root, "ad_tv_title");
        if (title != null) {
            title.setText(slot.getAppName2());
        }
        TextView desc = findText(root, "ad_tv_desc");
        if (desc != null) {
            desc.setText(slot.getAdDescription2());
        }
        adActionView = find(root, "ad_btn_download");
        if (adActionView instanceof TextView && !TextUtils.isEmpty(slot.getActionDescription2())) {
            ((TextView) adActionView).setText(slot.getActionDescription2());
        }
        View icon = find(root, "ad_iv_icon");
        if (icon instanceof ImageView) {
            Drawable drawable = slot.getAdIconDrawable();
            if (drawable != null) {
                ((ImageView) icon).setImageDrawable(drawable);
            } else if (!TextUtils.isEmpty(slot.getAppIconUrl())) {
                loadImage(slot.getAppIconUrl(), (ImageView) icon, ImageView.ScaleType.CENTER_CROP, true, 0, 2);
            }
        }
        View image = find(root, "ad_iv_image");
        View media = slot.getVideoView() != null ? slot.getVideoView() : slot.getMediaView();
        if (media != null && image != null && image.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) image.getParent();
            detach(media);
            parent.addView(media, parent.indexOfChild(image), image.getLayoutParams());
            parent.removeView(image);
        } else if (image instanceof ImageView) {
            if (slot.getCoverDrawable() != null) {
                ((ImageView) image).setImageDrawable(slot.getCoverDrawable());
            } else if (!TextUtils.isEmpty(slot.getImageUrl())) {
                loadImage(slot.getImageUrl(), (ImageView) image, ImageView.ScaleType.FIT_XY, false, 0, 2);
            }
        }
        closeView = find(root, "ad_close");
        if (closeView != null && adActionView != null) {
            getViewTreeObserver().addOnPreDrawListener(
                    new AdSlotLayoutListener(this, getViewTreeObserver(), 30));
        } else if (closeView != null) {
            closeView.setOnClickListener(this);
        }
        slot.onAttach(this);
        empty = false;
    }

    void unbind() {
        if (ad instanceof NativeSlot) {
            ((NativeSlot) ad).onDetach(this);
        }
        ad = null;
        adActionView = null;
        closeView = null;
        removeAllViews();
        empty = true;
    }

    private View find(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view != null ? view : root.findViewWithTag(idName);
    }

    private TextView findText(View root, String idName) {
        View view = find(root, idName);
        return view instanceof TextView ? (TextView) view : null;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Loads the image; a failed load is tried again until maxRetries is reached. */
    void loadImage(String url, ImageView imageView, ImageView.ScaleType scaleType, boolean circular,
                   int retryCount, int maxRetries) {
        if (retryCount > maxRetries) {
            if (onActionListener != null) {
                onActionListener.onImageLoaded(imageView, false);
            }
            return;
        }
        ImageLoader.builder().forContext(getContext()).load(url)
                .callback(new ImageLoadCallback(this, getContext(), imageView, url, scaleType, circular,
                        retryCount, maxRetries))
                .into(imageView);
    }

    /** Hides the loading placeholders of the slot. */
    void hideLoading() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AdLoadingLayout) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /** True when the ad fills the whole slot by itself (no margins to scale). */
    public boolean e() {
        return fullScreen;
    }

    /** True when the slot holds no ad. */
    public boolean g() {
        return empty;
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            setVisibility(GONE);
            if (onActionListener != null) {
                onActionListener.onClose();
            }
        }
    }
}

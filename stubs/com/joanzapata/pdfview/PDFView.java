// Stand-in for AndroidPdfViewer's PDFView (com.joanzapata.pdfview): shows a PDF asset as a scrolling list of pages drawn with android.graphics.pdf.PdfRenderer.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends FrameLayout {
    private static final String TAG = "PDFView";

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** fromAsset(name): starts the set-up of a document kept in the app's assets. */
    public Configurator a(String assetName) {
        return new Configurator(assetName);
    }

    /** The options of one document; a() (load) shows it. */
    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private boolean swipe = true;
        private boolean vertical = true;
        private boolean minimap;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** defaultPage(page): the page scrolled to first, counted from 1. */
        public Configurator a(int page) {
            defaultPage = page;
            return this;
        }

        /** enableSwipe(enabled): whether the pages can be scrolled by touch. */
        public Configurator b(boolean enabled) {
            swipe = enabled;
            return this;
        }

        /** showMinimap(show): a small page counter in the corner. */
        public Configurator c(boolean show) {
            minimap = show;
            return this;
        }

        /** swipeVertical(vertical): pages one under the other instead of side by side. */
        public Configurator a(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        /** load(): renders the document once the view knows its width. */
        public void a() {
            if (getWidth() > 0) {
                show(this);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        show(Configurator.this);
                    }
                });
            }
        }
    }

    private void show(Configurator config) {
        removeAllViews();
        File file;
        try {
            file = copyAsset(config.assetName);
        } catch (IOException e) {
            Log.e(TAG, "can't read asset " + config.assetName, e);
            return;
        }
        final LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(config.vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int count = 0;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            count = renderer.getPageCount();
            for (int i = 0; i < count; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(width, height));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "can't render " + config.assetName, e);
        }
        final ViewGroup scroller;
        final boolean swipe = config.swipe;
        if (config.vertical) {
            scroller = new ScrollView(getContext()) {
                @Override
                public boolean onTouchEvent(MotionEvent ev) {
                    return swipe && super.onTouchEvent(ev);
                }

                @Override
                public boolean onInterceptTouchEvent(MotionEvent ev) {
                    return swipe && super.onInterceptTouchEvent(ev);
                }
            };
        } else {
            scroller = new HorizontalScrollView(getContext()) {
                @Override
                public boolean onTouchEvent(MotionEvent ev) {
                    return swipe && super.onTouchEvent(ev);
                }

                @Override
                public boolean onInterceptTouchEvent(MotionEvent ev) {
                    return swipe && super.onInterceptTouchEvent(ev);
                }
            };
        }
        scroller.addView(pages);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final int target = config.defaultPage - 1;
        if (target > 0 && target < pages.getChildCount()) {
            scroller.post(new Runnable() {
                @Override
                public void run() {
                    View page = pages.getChildAt(target);
                    scroller.scrollTo(page.getLeft(), page.getTop());
                }
            });
        }
        if (config.minimap && count > 0) {
            android.widget.TextView counter = new android.widget.TextView(getContext());
            counter.setText(count + "");
            counter.setTextColor(Color.WHITE);
            counter.setBackgroundColor(0x99000000);
            addView(counter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.TOP | android.view.Gravity.END));
        }
    }

    /** PdfRenderer needs a seekable file, so the asset is copied to the cache folder first. */
    private File copyAsset(String assetName) throws IOException {
        File out = new File(getContext().getCacheDir(), "pdfview_" + assetName.replace('/', '_'));
        try (InputStream in = getContext().getAssets().open(assetName);
             FileOutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return out;
    }
}

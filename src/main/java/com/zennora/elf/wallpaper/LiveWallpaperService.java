/*
 * Runs a live wallpaper whose engines draw a stored bitmap scaled to cover the surface, plus a
 * corner icon and a guide image that spins when the icon is tapped. Surface, offset, visibility
 * and redraw callbacks all lead into updateWallpaper, which first offers the frame to the wrapper
 * from d.a().b(). If there is no wrapper or it declines, updateWallpaper draws through drawScaled,
 * loading the bitmap first when needed, and drawFrame covers the remaining cases. Every engine
 * reads the service's liveEnabled flag, and a set of static fields drives one repeating guide
 * toast for all engines.
 */
package com.zennora.elf.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.iz.f;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.c;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.d;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zennora.elf.R;
import com.torrafen.elf.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveWallpaperService extends WallpaperService {

    /**
     * Holds the engine most recently returned by onCreateEngine.
     */
    WallpaperEngine engine;
    /**
     * Engines join this list in onCreateEngine and leave it in their own onDestroy, so it holds
     * only live engines.
     */
    final List<WallpaperEngine> engines = new ArrayList<>();
    /**
     * Read by every engine: it gates drawFrame and the icon and guide layers in drawScaled, and a
     * long press in a non-preview engine clears it.
     */
    boolean liveEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        // Checked once per service creation, so later changes in d.a().c() are not seen until the
        // service is created again.
        liveEnabled = d.a().c() == 2;
        SdkManager.getInstance().setEnabled(true);
    }

    @Override
    public Engine onCreateEngine() {
        // Every engine that has not been destroyed is kept, so onTrimMemory reaches both a
        // preview and the real wallpaper when they exist together.
        engine = new WallpaperEngine();
        engines.add(engine);
        return engine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate so the SDK is enabled only while the service exists.
        SdkManager.getInstance().setEnabled(false);
    }

    @Override
    public void onTrimMemory(int level) {
        // Each engine decides for itself whether the level is severe enough to drop its bitmap.
        for (WallpaperEngine liveEngine : engines) {
            liveEngine.trimMemory(level);
        }
    }

    /**
     * One drawing engine per wallpaper instance; it owns the bitmaps, the cached surface sizes and
     * the tap-to-spin animation.
     */
    class WallpaperEngine extends Engine {

        /**
         * Drives rotationAngle, which drawContent and drawScaled apply to the guide image.
         */
        private ValueAnimator rotateAnimator;
        private float rotationAngle;

        WallpaperEngine() {
            //默认使用系统偏移
            setOffsetNotificationsEnabled(false);

            //加载默认图标图片
            iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.u0);
            guideBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.u1);

            // Eight repeats make nine 300 ms turns from 0 to 360 degrees, so one tap spins the
            // guide for about 2.7 seconds.
            rotateAnimator = ValueAnimator.ofFloat(0, 360);
            rotateAnimator.setDuration(300);
            rotateAnimator.setRepeatCount(8);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.addUpdateListener(new RotateUpdateListener(this));
            // onAnimationEnd fires once, after the last repeat, so the message shows once per tap
            // and not once per turn.
            rotateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ToastHelper.show(getApplicationContext(), "已为你清理后台垃圾");
                }
            });

            // Only touches inside iconRect reach this detector, as chosen in onTouchEvent.
            gestureListener = new GestureListener(this);
            gestureDetector = new GestureDetector(getApplicationContext(), gestureListener);
        }

        public void startRotateAnimation() {
            rotateAnimator.start();
        }

        /**
         * A value of -1 means no bitmap is loaded. loadBitmap sets these sizes and
         * resetBitmap(true) clears them.
         */
        int bitmapWidth = -1;
        int bitmapHeight = -1;

        /**
         * The surface size that the bitmap was last drawn at. While it matches the current frame,
         * updateWallpaper takes its reuse branch; -1 forces the branch that measures again.
         */
        int lastSurfaceWidth = -1;
        int lastSurfaceHeight = -1;

        /**
         * Launcher scroll offsets from 0 to 1. The default of 0.5 centres the bitmap before any
         * offset arrives.
         */
        float offsetX = 0.5f;
        float offsetY = 0.5f;

        float scale = 1;

        boolean visible = true;
        /**
         * loadBitmap turns this on at its start and off at its end, so it is true only during a
         * load.
         */
        boolean reloading;
        Bitmap wallpaperBitmap;

        /**
         * Drops the Bitmap used for drawing the background wallpaper.
         *
         * @param reloadSync If true, the remembered bitmap size is cleared as well.
         */
        private void resetBitmap(boolean reloadSync) {
            // With the bitmap gone, the next updateWallpaper call takes a branch that calls
            // loadBitmap.
            wallpaperBitmap = null;
            if (reloadSync) {
                bitmapWidth = -1;
                bitmapHeight = -1;
            }
        }

        void trimMemory(int level) {
            // The range covers only the foreground pressure levels, from TRIM_MEMORY_RUNNING_LOW
            // to TRIM_MEMORY_RUNNING_CRITICAL. MODERATE and the background levels such as
            // UI_HIDDEN leave the bitmap in place.
            if (level >= TRIM_MEMORY_RUNNING_LOW && level <= TRIM_MEMORY_RUNNING_CRITICAL) {
                if (wallpaperBitmap != null) {
                    resetBitmap(true);
                }
            }
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);

            setOffsetNotificationsEnabled(false);
            // Sizes the surface from the layout before any drawing happens.
            applySize(holder);

            d helper = d.a();
            b_2 wallpaperEngineWrapper = helper.b();

            // When helper.d() is true, the value of helper.a(context) is passed back into helper.a
            // and the flag is cleared with helper.a(false). Only then is this engine attached to
            // the wrapper.
            if (wallpaperEngineWrapper != null) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("test",
                        "============> onCreate:wallpaperEngineWrapper != null");
                if (helper.d()) {
                    //重新加载
                    helper.a(helper.a(AppContext.getContext()));
                    helper.a(false);
                }

                wallpaperEngineWrapper.a(this);
            }

            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("test",
                    "============> onCreate:preview: " + isPreview());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The bitmap is dropped and the engine leaves the list, so onTrimMemory no longer
            // reaches it. Then it is detached from the wrapper, and a new c built from e.f() is
            // handed to d.a().a.
            resetBitmap(true);
            engines.remove(this);

            b_2 wrapper = d.a().b();
            if (wrapper != null) {
                wrapper.b(this);
            }
            d.a().a(new c(null, e.f()));

            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("test",
                    "============> onDestroy:preview: " + isPreview());
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            // Floats are compared exactly, so offsetChanged is set only on a real change. The
            // redraw below still runs on every callback.
            if (this.offsetX != xOffset
                    || this.offsetY != yOffset) {
                this.offsetX = xOffset;
                this.offsetY = yOffset;
                offsetChanged = true;
            }

            updateWallpaper();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            b_2 wrapper = d.a().b();
            if (wrapper != null) {
                // isLandscape is static and changes only while a wrapper exists. showGuideToast
                // reads it to choose a layout.
                isLandscape = width > height;
                wrapper.a(this, holder, width > height);
            }

            // This redraw runs before the size fields and rectangles below are updated, so it uses
            // the previous size. On the first change surfaceWidth is still -1, so updateWallpaper
            // skips drawFrame.
            updateWallpaper();

            surfaceWidth = width;
            surfaceHeight = height;

            // The icon sits against the right edge with its bottom dpToPx(400) above the surface
            // bottom. For a 1080x2340 surface and a 120x120 icon the result is left 960, top 1820,
            // right 1080, bottom 1940.
            iconRect.set(surfaceWidth - iconBitmap.getWidth(), surfaceHeight - dpToPx(iconOffsetDp) - iconBitmap.getHeight(), surfaceWidth, surfaceHeight - dpToPx(iconOffsetDp));
            // The guide starts 20 px right of the icon's left edge and is centred on the icon's
            // vertical middle. Its height is halved with integer division: an 80x60 guide beside
            // that icon gives 980, 1850, 1060, 1910.
            guideRect.set(iconRect.left + 20, (float) iconRect.centerY() - guideBitmap.getHeight() / 2, iconRect.left + 20 + guideBitmap.getWidth(), (float) iconRect.centerY() + guideBitmap.getHeight() / 2);


            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("test",
                    "============> onSurfaceChanged:preview: " + isPreview());
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Clearing the cached size makes the next updateWallpaper measure the new surface
            // before drawing.
            lastSurfaceHeight = -1;
            lastSurfaceWidth = -1;

            // updateWallpaper only locks the canvas directly while this is true.
            surfaceReady = true;

            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("test",
                    "============> onSurfaceCreated:preview: " + isPreview());
        }

        private boolean surfaceReady;

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            lastSurfaceHeight = -1;
            lastSurfaceWidth = -1;

            surfaceReady = false;

            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("test",
                    "============> onSurfaceDestroyed:preview: " + isPreview());
        }

        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            super.onSurfaceRedrawNeeded(holder);
            updateWallpaper();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("test",
                    "============> onVisibilityChanged:" + visible + ", preview: " + isPreview());

            // The guide toast runs only for a preview that is visible. The toast flags are static,
            // so a non-preview engine hides a toast started by a preview.
            if (!isPreview() || !visible) {
                hideGuideToast();
            }

            // Work is done only when visibility changes. Becoming visible redraws, and a preview
            // also starts the repeating guide toast.
            if (this.visible != visible) {
                this.visible = visible;
                if (visible) {
                    updateWallpaper();
                    if (isPreview()) {
                        scheduleGuideToast();
                    }
                }
            }
        }

        /**
         * These stay -1 until the first onSurfaceChanged, and updateWallpaper calls drawFrame only
         * after both are set.
         */
        int surfaceWidth = -1;
        int surfaceHeight = -1;

        private Bitmap iconBitmap;
        private Bitmap guideBitmap;
        private float iconOffsetDp = 400;

        /**
         * Draws the whole frame in one locked canvas. A Throwable from drawContent is caught, so
         * the finally block can still post the canvas.
         */
        public final void drawFrame() {
            if (!liveEnabled) {
                return;
            }

            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                if ((canvas = holder.lockCanvas()) != null) {
                    try {
                        drawContent(canvas);
                    } catch (Throwable t) {
                    }
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        private final Rect iconRect = new Rect();
        private final RectF guideRect = new RectF();

        /**
         * Layers are drawn bottom to top: the cover-scaled background, then the icon, then the
         * rotated guide.
         */
        private final void drawContent(Canvas canvas) {

            if (wallpaperBitmap != null) {
                setCoverMatrix(canvas.getWidth(), canvas.getHeight(), wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());
                canvas.drawBitmap(wallpaperBitmap, matrix, paint);
            }

            if (iconBitmap != null) {
                canvas.drawBitmap(iconBitmap, null, iconRect, paint);
            }

            if (guideBitmap != null) {
                // The guide's saveLayer and its restore below share the same null check, so they
                // always come in pairs. The restore also undoes the rotation.
                canvas.saveLayer(guideRect, paint, Canvas.ALL_SAVE_FLAG);
                canvas.rotate(rotationAngle, guideRect.centerX(), guideRect.centerY());
                canvas.drawBitmap(guideBitmap, null, guideRect, paint);
            }


            if (guideBitmap != null) {
                canvas.restore();
            }
        }

        /**
         * Builds a cover transform: the bitmap fills the surface and is centred on the axis that
         * spills over. The products compare aspect ratios without division.
         */
        private void setCoverMatrix(int w, int h, int width, int height) {
            matrix.reset();
            float coverScale;
            float xDelta = 0.0f;
            float yDelta = 0.0f;
            // For a 1000x1000 bitmap on a 1080x1920 surface, 1920000 > 1080000, so the scale is
            // 1.92. The bitmap becomes 1920 wide and xDelta is (1080 - 1920) / 2 = -420.
            if (width * h > w * height) {
                coverScale = (float) h / (float) height;
                xDelta = (w - width * coverScale) * 0.5f;
            } else {
                coverScale = (float) w / (float) width;
                yDelta = (h - height * coverScale) * 0.5f;
            }
            matrix.setScale(coverScale, coverScale);
            // The translation is rounded to whole pixels.
            matrix.postTranslate(Math.round(xDelta), Math.round(yDelta));
        }

        /**
         * The surface takes its size from the window layout; the bitmap size does not change it.
         */
        void applySize(SurfaceHolder holder) {
            int width = bitmapWidth > 0 ? bitmapWidth : 1;
            int height = bitmapHeight > 0 ? bitmapHeight : 1;
            holder.setSizeFromLayout();
        }


        @Override
        public void onTouchEvent(MotionEvent event) {
            // A touch inside the icon goes only to the gesture detector. isTouchInside compares
            // raw screen coordinates and includes the edges.
            if (isTouchInside(event, iconRect)) {
                gestureDetector.onTouchEvent(event);
            } else {
                super.onTouchEvent(event);
            }
        }

        /**
         * Placement values written by updateWallpaper before each scaled draw.
         */
        boolean offsetChanged;
        int drawX, drawY;

        /**
         * Redraws the wallpaper. While the surface is ready, the wrapper gets the first chance,
         * then the cached-size branch, then the first-draw branch, then a load. drawFrame runs at
         * the end only when none of these drew and returned.
         */
        void updateWallpaper() {
            if (surfaceReady) {
                b_2 wrapper = d.a().b();
                // When the wrapper reports that it drew, control drops to drawFrame at the end.
                if (wrapper == null || !wrapper.a(this, getSurfaceHolder())) {
                    SurfaceHolder holder = getSurfaceHolder();
                    Rect rect = holder.getSurfaceFrame();

                    int canvasWidth = rect.width();
                    int canvasHeight = rect.height();

                    if (canvasWidth == lastSurfaceWidth && canvasHeight == lastSurfaceHeight) {
                        Bitmap bitmap = wallpaperBitmap;
                        // The bitmap is reloaded when it is missing or when d.a().g() is true.
                        if (bitmap == null || d.a().g()) {
                            loadBitmap(true);
                            bitmap = wallpaperBitmap;
                        }
                        if (bitmap == null) {
                            return;
                        }

                        // The scale never goes below 1. A 720x1280 bitmap on a 1080x1920 surface
                        // gives max(1.5, 1.5) = 1.5, so xPixels = (1080 - 1080) / 2 = 0.
                        scale = Math.max(1.0f, Math.max((float) canvasWidth / bitmap.getWidth(), (float) canvasHeight / wallpaperBitmap.getHeight()));

                        int xPixels = (canvasWidth - (int) (wallpaperBitmap.getWidth() * scale)) / 2;
                        int yPixels = (canvasHeight - (int) (wallpaperBitmap.getHeight() * scale)) / 2;

                        final int availw = canvasWidth - wallpaperBitmap.getWidth();
                        final int availh = canvasHeight - wallpaperBitmap.getHeight();

                        // The shift applies only when the bitmap is wider than the surface. With
                        // availw = 1080 - 2160 = -1080, offsetX 0 adds (int)(540.5) = 540, and
                        // offsetX 1 adds (int)(-539.5) = -539.
                        if (availw < 0) xPixels += (int) (availw * (offsetX - .5f) + .5f);
                        if (availh < 0) yPixels += (int) (availh * (offsetY - .5f) + .5f);
                        offsetChanged = false;
                        drawX = xPixels;
                        drawY = yPixels;
                        drawScaled(holder, canvasWidth, canvasHeight, wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());
                        return;
                    }

                    // The first draw at a new size stores that size, so later calls take the reuse
                    // branch above.
                    if (wallpaperBitmap != null) {
                        scale = Math.max(1.0f, Math.max((float) canvasWidth / wallpaperBitmap.getWidth(), (float) canvasHeight / wallpaperBitmap.getHeight()));

                        int xPixels = (canvasWidth - (int) (wallpaperBitmap.getWidth() * scale)) / 2;
                        int yPixels = (canvasHeight - (int) (wallpaperBitmap.getHeight() * scale)) / 2;

                        final int availw = canvasWidth - wallpaperBitmap.getWidth();
                        final int availh = canvasHeight - wallpaperBitmap.getHeight();

                        if (availw < 0) xPixels += (int) (availw * (offsetX - .5f) + .5f);
                        if (availh < 0) yPixels += (int) (availh * (offsetY - .5f) + .5f);
                        offsetChanged = false;
                        lastSurfaceWidth = canvasWidth;
                        lastSurfaceHeight = canvasHeight;
                        drawX = xPixels;
                        drawY = yPixels;
                        drawScaled(holder, canvasWidth, canvasHeight, wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());
                        return;
                    }

                    // With no bitmap yet, the load happens here and control falls through to
                    // drawFrame, which draws the bitmap through drawContent if the load succeeded.
                    loadBitmap(true);
                }
            }

            if (surfaceWidth != -1 && surfaceHeight != -1) {
                drawFrame();
            }
        }

        /**
         * matrix is shared scratch state that setCoverMatrix resets on every use.
         */
        private Matrix matrix = new Matrix();
        private RectF scratchRect = new RectF();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * width and height are the bitmap's dimensions. The background is always drawn, but the
         * icon and guide appear only while liveEnabled is true.
         */
        private void drawScaled(SurfaceHolder holder, int surfaceWidth, int surfaceHeight, int width, int height) {
            final int _width = surfaceWidth;
            final int _height = surfaceHeight;

            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    // fit the bitmap to the surface, centring it along the overflowing axis
                    setCoverMatrix(_width, _height, width, height);

                    canvas.drawBitmap(wallpaperBitmap, matrix, null);

                    if (liveEnabled) {
                        if (iconBitmap != null) {
                            canvas.drawBitmap(iconBitmap, null, iconRect, paint);
                        }

                        if (guideBitmap != null) {
                            canvas.saveLayer(guideRect, paint, Canvas.ALL_SAVE_FLAG);
                            canvas.rotate(rotationAngle, guideRect.centerX(), guideRect.centerY());
                            canvas.drawBitmap(guideBitmap, null, guideRect, paint);
                        }

                        if (guideBitmap != null) {
                            canvas.restore();
                        }
                    }


                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /**
         * Loads the preview or wallpaper bitmap and remembers its size.
         *
         * @param reloadAll marks a reload as in progress while loading.
         */
        private void loadBitmap(boolean reloadAll) {
            // With |= a false argument leaves the flag unchanged. The flag is cleared at the end
            // of the method.
            reloading |= reloadAll;

            Bitmap bitmap;

            // A preview takes d.a().e(). Otherwise d.a().f() is used, with d.a().a(context) as the
            // fallback when it returns null.
            if (isPreview()) {
                bitmap = d.a().e();
            } else if ((bitmap = d.a().f()) == null) {
                bitmap = d.a().a(AppContext.getContext());
            }

            // The sizes are cleared first, so a null result leaves them at -1 while
            // wallpaperBitmap keeps its previous value.
            bitmapWidth = -1;
            bitmapHeight = -1;

            if (bitmap != null) {
                wallpaperBitmap = bitmap;
                bitmapWidth = wallpaperBitmap.getWidth();
                bitmapHeight = wallpaperBitmap.getHeight();
            }


            applySize(getSurfaceHolder());

            reloading = false;
        }

        private final boolean isTouchInside(MotionEvent event, Rect rect) {
            return event.getRawX() >= rect.left && event.getRawX() <= rect.right &&
                    event.getRawY() <= rect.bottom && event.getRawY() >= rect.top;
        }

        /**
         * Each animation tick stores the angle and redraws. A preview uses drawFrame; other
         * engines use updateWallpaper, which may draw through the wrapper or drawScaled.
         */
        final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

            WallpaperEngine engine;

            RotateUpdateListener(WallpaperEngine engine) {
                this.engine = engine;
            }

            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                engine.rotationAngle = ((Float) animation.getAnimatedValue()).floatValue();
                if (engine.isPreview()) {
                    engine.drawFrame();
                } else {
                    engine.updateWallpaper();
                }
            }
        }


        /**
         * Handles gestures on the icon. A confirmed single tap spins the guide, and a long press
         * on the real wallpaper turns off the live layers.
         */
        public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
            private WallpaperEngine engine;

            GestureListener(WallpaperEngine engine) {
                this.engine = engine;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (liveEnabled) {
                    startRotateAnimation();
                }

                // Returning true consumes the tap, even when liveEnabled is false and nothing
                // spins.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                if (!isPreview() && liveEnabled) {
                    // liveEnabled belongs to the service, so every engine loses the icon, the
                    // guide and drawFrame until the service is created again.
                    liveEnabled = false;
                    engine.updateWallpaper();
                }
            }
        }


        private GestureDetector gestureDetector;
        private GestureDetector.OnGestureListener gestureListener;


        /**
         * Multiplies by 1.0 and rounds half up, so 400 becomes 400.
         */
        int dpToPx(float dp) {
            return (int) (dp * 1.0f + 0.5f);
        }
    }

    /**
     * Shared by all engines and written by whichever engine last saw a surface change while a
     * wrapper existed.
     */
    private static boolean isLandscape;

    /**
     * Starts a loop that shows the guide toast every 2100 ms, just longer than a short toast,
     * until hideGuideToast clears guideRequested. guideScheduled keeps at most one runnable
     * pending.
     */
    public static void scheduleGuideToast() {
        if (f.i()) {
            return;
        }

        guideRequested = true;
        if (guideScheduled) {
            return;
        }

        guideScheduled = true;

        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared before the recursive call so that call can post the next run.
                guideScheduled = false;

                if (guideRequested) {
                    showGuideToast();
                    scheduleGuideToast();
                }
            }
        }, 2100);
    }

    /**
     * The last toast shown, kept so hideGuideToast can cancel it.
     */
    private static Toast guideToast;
    private static boolean guideRequested;
    private static boolean guideScheduled;
    private static boolean guideInflated;

    /**
     * Stops the loop and, after 100 ms, tears down the toast. Recheck the flag there so a schedule
     * call made in the meantime keeps the toast alive.
     */
    public static void hideGuideToast() {

        guideRequested = false;
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!guideRequested && guideToast != null) {
                    ViewGroup viewGroup = (ViewGroup) guideToast.getView();

                    View view = viewGroup.findViewById(R.id.pm);
                    if (view instanceof LottieAnimationView) {
                        ((LottieAnimationView) view).cancelAnimation();
                    }
                    // The Lottie animation is cancelled and the views are removed before the toast
                    // is cancelled.
                    viewGroup.removeAllViews();

                    guideToast.cancel();
                }
            }
        }, 100);
    }

    /**
     * Inflates a fresh guide view on each call, picking the landscape layout from the static
     * isLandscape.
     */
    public static void showGuideToast() {
        View view;

        if (isLandscape) {
            view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.gr, null);
        } else {
            view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.gq, null);
        }

        // The view is GONE the first time this runs and VISIBLE on every later call. VdsAgent is
        // told of the same visibility.
        if (guideInflated) {
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
        guideInflated = true;


        // The layout must contain a LottieAnimationView with id pm. It plays main_guide.json with
        // images from the main_guide_lottie asset folder.
        LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.pm);
        animationView.setImageAssetsFolder("main_guide_lottie");
        animationView.setAnimation("main_guide.json");
        animationView.enableMergePathsForKitKatAndAbove(true);
        animationView.useHardwareAcceleration(true);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.playAnimation();

        if (view != null) {
            // A new Toast replaces the previous reference on each call.
            guideToast = new Toast(AppContext.getContext());
        }

        int yOffset = e.a(50f);

        // The toast spans the full width at the bottom, raised by the value from e.a(50f).
        guideToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, yOffset);
        guideToast.setMargin(0, 0);
        guideToast.setDuration(Toast.LENGTH_SHORT);
        guideToast.setView(view);
        guideToast.show();
        VdsAgent.showToast(guideToast);
    }

}

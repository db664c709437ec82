package com.torrafen.elf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.d;

import com.android.internal.view.BaseSurfaceHolder;
import com.zennora.elf.wallpaper.LiveWallpaperService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 25: the live wallpaper's engine draws the kept image, and in live mode its icon too. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    @Test
    public void liveModeDrawsImageThenIconAndGuide() throws Exception {
        assertEquals(3, draw(2).size());
    }

    @Test
    public void outsideLiveModeOnlyTheImageIsDrawn() throws Exception {
        List<Bitmap> drawn = draw(1);
        assertEquals(1, drawn.size());
        assertEquals(40, drawn.get(0).getWidth());
    }

    /** Creates the service's engine in the given mode, hands it a 100x200 surface, returns what it drew. */
    private static List<Bitmap> draw(int mode) throws Exception {
        // The wallpaper is set after the user agreed, and the app's process then starts the SDK.
        android.support.v7.recyclerview.extensions.ListAdapter.iw.c.a("Agree");
        ((com.torrafen.elf.MyApplication) org.robolectric.RuntimeEnvironment.getApplication()).init();
        d.a().a(mode);
        d.a().a(Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888));
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        Surface surface = new Surface();
        Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, surface);
        // The system's side of the engine (not a preview), as the wallpaper host attaches it.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Class<?> wrapperType = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperType);
        Field attached = WallpaperService.Engine.class.getDeclaredField("mIWallpaperEngine");
        attached.setAccessible(true);
        attached.set(engine, wrapper);

        engine.onCreate(surface);
        engine.onSurfaceCreated(surface);
        engine.onSurfaceChanged(surface, 0, 100, 200);
        engine.onSurfaceRedrawNeeded(surface);
        assertTrue("canvas posted", surface.posted > 0);
        return surface.canvas.drawn;
    }

    /** A surface of 100x200 whose canvas records the bitmaps drawn on it. */
    private static final class Surface extends BaseSurfaceHolder {
        final RecordingCanvas canvas = new RecordingCanvas();
        int posted;

        @Override public void onUpdateSurface() { }
        @Override public void onRelayoutContainer() { }
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public boolean isCreating() { return false; }
        @Override public void setKeepScreenOn(boolean on) { }
        @Override public Canvas lockCanvas() { return canvas; }
        @Override public void unlockCanvasAndPost(Canvas c) { posted++; }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 100, 200); }
    }

    private static final class RecordingCanvas extends Canvas {
        final List<Bitmap> drawn = new ArrayList<>();

        RecordingCanvas() {
            super(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            drawn.add(bitmap);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            drawn.add(bitmap);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, android.graphics.RectF dst, Paint paint) {
            drawn.add(bitmap);
        }
    }
}

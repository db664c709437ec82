package android.support.v7.recyclerview.extensions.ListAdapter.ja;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

//动态壁纸引擎的绘制助手：登记引擎，按当前壁纸来源把图片画满画面
public class b_2 {

    private final d owner;
    private final List<WallpaperService.Engine> engines = new ArrayList<>();
    private boolean landscape;

    b_2(d owner) {
        this.owner = owner;
    }

    public void a(WallpaperService.Engine engine) {
        if (!engines.contains(engine)) {
            engines.add(engine);
        }
    }

    public void b(WallpaperService.Engine engine) {
        engines.remove(engine);
    }

    public void a(WallpaperService.Engine engine, SurfaceHolder holder, boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * Draws the source bitmap scaled to cover the surface, leaving the navigation bar height at
     * the bottom. Returns false when there is no source bitmap, so the engine draws its own.
     */
    public boolean a(WallpaperService.Engine engine, SurfaceHolder holder) {
        c source = owner.h();
        Bitmap bitmap = source == null ? null : source.a;
        if (bitmap == null || holder == null) {
            return false;
        }
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas == null) {
                return false;
            }
            Rect frame = holder.getSurfaceFrame();
            int height = landscape ? frame.height() : frame.height() - source.b;
            float scale = Math.max((float) frame.width() / bitmap.getWidth(), (float) height / bitmap.getHeight());
            int w = (int) (bitmap.getWidth() * scale);
            int h = (int) (bitmap.getHeight() * scale);
            int left = (frame.width() - w) / 2;
            int top = (height - h) / 2;
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), null);
            return true;
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}

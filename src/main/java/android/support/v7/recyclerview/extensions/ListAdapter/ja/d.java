package android.support.v7.recyclerview.extensions.ListAdapter.ja;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

//动态壁纸：记录设置模式（1 权限引导，2 壁纸设置页）、状态栏高度、壁纸来源，读取系统壁纸
public class d {

    private static volatile d instance;

    private final b_2 wrapper = new b_2(this);
    private c source;
    private Bitmap bitmap;
    private boolean reload;
    private int mode;
    private int statusBarHeight;

    public static d a() {
        if (instance == null) {
            synchronized (d.class) {
                if (instance == null) {
                    instance = new d();
                }
            }
        }
        return instance;
    }

    /** Whether this app's live wallpaper is the one set. */
    public static boolean b(Context context) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && context.getPackageName().equals(info.getPackageName());
        } catch (Exception | LinkageError e) {
            // LinkageError: a host whose WallpaperManager can't load reads as no wallpaper set.
            return false;
        }
    }

    public void a(boolean reload) {
        this.reload = reload;
    }

    /** Reload requested. */
    public boolean d() {
        return reload;
    }

    public void a(int mode) {
        this.mode = mode;
    }

    public int c() {
        return mode;
    }

    public void b(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void a(c source) {
        this.source = source;
        this.reload = true;
        if (source != null && source.a != null) {
            this.bitmap = source.a;
        }
    }

    c h() {
        return source;
    }

    public b_2 b() {
        return wrapper;
    }

    /** Keeps the given bitmap as the wallpaper image. */
    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The system wallpaper as a bitmap, null when it can't be read. */
    public Bitmap a(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable == null) {
                return null;
            }
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return result;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** Image for the preview: the source image, else the kept one. */
    public Bitmap e() {
        if (source != null && source.a != null) {
            return source.a;
        }
        return bitmap;
    }

    /** Image for the set wallpaper: the kept one (null until one is kept). */
    public Bitmap f() {
        return bitmap;
    }

    /** True once when a new source was set, so the engine reloads its image. */
    public boolean g() {
        boolean r = reload;
        reload = false;
        return r;
    }
}

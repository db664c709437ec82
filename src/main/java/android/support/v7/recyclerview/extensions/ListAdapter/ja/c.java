package android.support.v7.recyclerview.extensions.ListAdapter.ja;

import android.graphics.Bitmap;

//壁纸来源：指定的图片（为空时用系统壁纸）和底部导航栏高度
public class c {

    public final Bitmap a;
    public final int b;

    public c(Object bitmap, int navigationBarHeight) {
        this.a = bitmap instanceof Bitmap ? (Bitmap) bitmap : null;
        this.b = navigationBarHeight;
    }
}

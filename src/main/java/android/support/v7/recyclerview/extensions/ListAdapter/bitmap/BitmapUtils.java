/*
 * Produces round bitmaps. A resource is decoded, scaled to a square twice the radius wide, and
 * passed to toCircleBitmap. That method crops any bitmap to a centred circle by compositing it
 * over a drawn disc.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;

public class BitmapUtils {
    @Nullable
    public static Bitmap loadCircleBitmap(Context context, int radius, int res) {
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), res);
        if (src == null) {
            return null;
        }

        // Filtering is off, so scaling is nearest-neighbour. A radius of 40 gives an 80x80 bitmap.
        Bitmap scaled = Bitmap.createScaledBitmap(src, radius * 2, radius * 2, false);
        return toCircleBitmap(scaled);
    }

    @Nullable
    public static Bitmap toCircleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        // This opaque disc in the empty target is the mask that the SRC_IN draw below keeps pixels
        // inside.
        canvas.drawCircle(size / 2, size / 2, size / 2, mPaint);

        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the source on the square. For example, a 100x60 source gives
        // size 60, left -20 and top 0, trimming 20 pixels from each side.
        float left = -(source.getWidth() - size) / 2f;
        float top = -(source.getHeight() - size) / 2f;
        canvas.drawBitmap(source, left, top, mPaint);
        return target;
    }
}

package android.support.v7.recyclerview.extensions.ListAdapter.transform;

import android.graphics.drawable.Drawable;

public abstract class DrawableTransform {
    private int alpha = -1;

    public final Drawable applyTransform(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        Drawable converted = transformDrawable(drawable);
        if (alpha > 0 && converted != null) {
            converted.setAlpha(alpha);
        }

        return converted != null ? converted : drawable;
    }

    public abstract Drawable transformDrawable(Drawable drawable);
}

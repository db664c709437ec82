package android.support.v7.recyclerview.extensions.ListAdapter.transform;

import android.graphics.drawable.Drawable;

import com.zentetec.common.ui.widget.drawable.RoundCornerDrawable;

public class RoundCornerTransform extends DrawableTransform {
    private float[] radii;
    private boolean customRadii;

    public RoundCornerTransform(float radius) {
        setRadius(radius);
    }

    public RoundCornerTransform(float[] array) {
        this.radii = array;
        customRadii = true;
    }

    public void setRadius(float radius) {
        this.radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        customRadii = false;
    }

    @Override
    public Drawable transformDrawable(Drawable drawable) {
        if (radii == null || radii.length < 8)
            return drawable;
        return new RoundCornerDrawable(drawable, radii);
    }

}

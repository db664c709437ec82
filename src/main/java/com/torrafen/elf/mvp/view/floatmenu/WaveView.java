package com.torrafen.elf.mvp.view.floatmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge of the float ball: a background disc with a wave of the foreground colour filling
 * its lower half. The colours tell normal from low memory.
 */
public class WaveView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFF1E88E5);
        fgPaint.setColor(0xFF64B5F6);
    }

    public void setColors(int backgroundColor, int foregroundColor) {
        bgPaint.setColor(backgroundColor);
        fgPaint.setColor(foregroundColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = Math.min(w, h) / 2f;
        canvas.drawCircle(w / 2f, h / 2f, radius, bgPaint);

        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        wavePath.reset();
        float level = h / 2f;
        float amplitude = h / 16f;
        wavePath.moveTo(0, level);
        for (int x = 0; x <= w; x += 4) {
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(2 * Math.PI * x / w)));
        }
        wavePath.lineTo(w, h);
        wavePath.lineTo(0, h);
        wavePath.close();
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawPath(wavePath, fgPaint);
        canvas.restore();
    }
}

/*
 * Draws cells without bitmaps as rings. A normal cell is a thin outline of width radius/32, while
 * pressed and error cells are identical: a filled dot of radius/3 inside a ring of width
 * radius/16. Each method saves the shared paint's style and stroke width and restores them, so
 * drawPath and other cells see the paint unchanged.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.recyclerview.extensions.ListAdapter.cell.LockCell;

 public class RingCellPainter extends CellPainter {
    @Override
    public void drawNormal(LockCell cell, Canvas canvas, Paint paint) {
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();

        paint.setStyle(Paint.Style.STROKE);
        // Integer division: radius 64 gives width 2, and any radius under 32 gives 0, which
        // Android draws as a one-pixel hairline.
        paint.setStrokeWidth(cell.radius / 32);
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint);

        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }

    @Override
    public void drawPressed(LockCell cell, Canvas canvas, Paint paint) {
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();

        paint.setStyle(Paint.Style.FILL);
        // For radius 48 the dot has radius 16, and the ring below has width 3.
        canvas.drawCircle(cell.x, cell.y, cell.radius / 3, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(cell.radius / 16);
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint);

        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }

    @Override
    public void drawError(LockCell cell, Canvas canvas, Paint paint) {
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cell.x, cell.y, cell.radius / 3, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(cell.radius / 16);
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint);

        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }
}

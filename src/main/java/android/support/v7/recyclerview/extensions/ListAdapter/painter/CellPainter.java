/*
 * Draws the 3x3 lock grid. setup stores the view, sets the three paint colours and loads optional
 * circular bitmaps sized from the view radius. drawCells then chooses, per cell state, either that
 * bitmap or the subclass's shape method with the matching paint, and drawPath strokes a line
 * through the selected cells to the touch point. The three paints are shared by every draw call,
 * so a method that changes one restores it afterwards. setup must run before drawCells, because
 * the bitmap branch reads lockView.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.recyclerview.extensions.ListAdapter.bitmap.BitmapUtils;
import android.support.v7.recyclerview.extensions.ListAdapter.cell.LockCell;

import com.wangnan.library.GestureLockView;

import java.util.List;

public abstract class CellPainter {
    /**
     * Colours come from setup or the setters; these paints are also handed to subclasses and
     * copied by drawPath.
     */
    public final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureLockView lockView;

    /**
     * A null bitmap means the state is drawn by the matching abstract method instead.
     */
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private Bitmap errorBitmap;

    public abstract void drawNormal(LockCell cell, Canvas canvas, Paint paint);

    public abstract void drawPressed(LockCell cell, Canvas canvas, Paint paint);

    public abstract void drawError(LockCell cell, Canvas canvas, Paint paint);

    /**
     * All three bitmaps use the view's radius, so the view must know its radius when this runs. A
     * resource id of 0 means no bitmap for that state.
     */
    public void setup(GestureLockView lockView, Context context, int normalColor, int pressedColor, int errorColor, int normalBitmap, int pressedBitmap, int errorRes) {
        this.lockView = lockView;

        setNormalColor(normalColor);
        setPressedColor(pressedColor);
        setErrorColor(errorColor);

        loadNormalBitmap(context, this.lockView.getRadius(), normalBitmap);
        loadPressedBitmap(context, this.lockView.getRadius(), pressedBitmap);
        loadErrorBitmap(context, this.lockView.getRadius(), errorRes);
    }

    public void setNormalColor(@ColorInt int color) {
        normalPaint.setColor(color);
    }

    public void setPressedColor(@ColorInt int color) {
        pressedPaint.setColor(color);
    }

    public void setErrorColor(@ColorInt int color) {
        errorPaint.setColor(color);
    }

    public void loadNormalBitmap(Context context, int radius, int res) {
        // Passing 0 clears any earlier bitmap, and a resource that fails to decode also leaves it
        // null.
        if (res != 0) {
            normalBitmap = BitmapUtils.loadCircleBitmap(context, radius, res);
        } else {
            normalBitmap = null;
        }
    }

    public void loadPressedBitmap(Context context, int radius, int res) {
        if (res != 0) {
            pressedBitmap = BitmapUtils.loadCircleBitmap(context, radius, res);
        } else {
            pressedBitmap = null;
        }
    }

    public void loadErrorBitmap(Context context, int radius, int res) {
        if (res != 0) {
            errorBitmap = BitmapUtils.loadCircleBitmap(context, radius, res);
        } else {
            errorBitmap = null;
        }
    }


    /**
     * Draws four horizontal and four vertical lines at 0, a third, two thirds and length minus 1.
     * For length 300 that is 0, 100, 200 and 299, so the last line stays on a canvas that is
     * length pixels wide.
     */
    public final void drawGrid(int gridLength, Canvas canvas) {
        canvas.drawLine(0, 0, gridLength, 0, normalPaint);
        canvas.drawLine(0, gridLength / 3, gridLength, gridLength / 3, normalPaint);
        canvas.drawLine(0, gridLength * 2 / 3, gridLength, gridLength * 2 / 3, normalPaint);
        canvas.drawLine(0, gridLength - 1, gridLength - 1, gridLength - 1, normalPaint);

        canvas.drawLine(0, 0, 0, gridLength, normalPaint);
        canvas.drawLine(gridLength / 3, 0, gridLength / 3, gridLength, normalPaint);
        canvas.drawLine(gridLength * 2 / 3, 0, gridLength * 2 / 3, gridLength, normalPaint);
        canvas.drawLine(gridLength - 1, 0, gridLength - 1, gridLength - 1, normalPaint);
    }

    /**
     * Expects a matrix of at least 3x3. A cell whose state is not 1, 2 or 3 is not drawn, and a
     * loaded bitmap takes priority over the shape method.
     */
    public final void drawCells(LockCell[][] matrix, Canvas canvas) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LockCell cell = matrix[i][j];
                // state: 1 = normal, 2 = pressed, 3 = error
                switch (cell.state) {
                    case 1:
                        if (normalBitmap != null) {
                            drawBitmapCell(cell, cell.radius, normalBitmap, canvas, normalPaint);
                        } else {
                            drawNormal(cell, canvas, normalPaint);
                        }
                        break;

                    case 2:
                        if (pressedBitmap != null) {
                            drawBitmapCell(cell, cell.radius, pressedBitmap, canvas, pressedPaint);
                        } else {
                            drawPressed(cell, canvas, pressedPaint);
                        }
                        break;

                    case 3:
                        if (errorBitmap != null) {
                            drawBitmapCell(cell, cell.radius, errorBitmap, canvas, errorPaint);
                        } else {
                            drawError(cell, canvas, errorPaint);
                        }
                    default:
                        break;
                }
            }
        }
    }

    private void drawBitmapCell(LockCell cell, int radius, Bitmap bitmap, Canvas canvas, Paint paint) {
        if (lockView.a()) {
            // The offscreen layer covers the square twice the view radius wide around the cell.
            // Because of it, SRC_IN below composites only against the circle drawn in this layer,
            // not against the rest of the canvas.
            int saveCount = canvas.saveLayer(new RectF(cell.x - lockView.getRadius(), cell.y - lockView.getRadius(), cell.x + lockView.getRadius(), cell.y + lockView.getRadius()), paint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(cell.x, cell.y, radius, paint);
            // SRC_IN keeps bitmap pixels only where the circle of cell.radius was just drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, cell.x - lockView.getRadius(), cell.y - lockView.getRadius(), paint);
            // The paint is shared, so the transfer mode is cleared; otherwise later circles and
            // lines would draw in SRC_IN mode.
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        } else {
            // Without the layer the bitmap is drawn unclipped, its top-left offset by the cell
            // radius. With radius 40 and centre (100, 100) that corner is (60, 60).
            canvas.drawBitmap(bitmap, cell.x - radius, cell.y - radius, null);
        }
    }


    public void drawPath(List<LockCell> result, float toX, float toY, int lineWidth, Canvas canvas) {
        // An empty selection draws nothing.
        if (result.size() <= 0) {
            return;
        }

        Path path = buildPath(result, toX, toY);

        // The first selected cell's state sets the colour for the whole line. States other than 2
        // and 3 draw no line.
        switch (result.get(0).state) {
            case 2: {
                // A copy is stroked, so the shared paint's style and width stay as drawCells
                // expects.
                Paint paint = new Paint(pressedPaint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(lineWidth);
                canvas.drawPath(path, paint);
                break;
            }
            case 3: {
                Paint paint = new Paint(errorPaint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(lineWidth);
                canvas.drawPath(path, paint);
                break;
            }
        }
    }

    private Path buildPath(List<LockCell> result, float toX, float toY) {
        Path p = new Path();
        LockCell cell;
        for (int i = 0; i < result.size(); i++) {
            cell = result.get(i);

            if (i == 0) {
                p.moveTo(cell.x, cell.y);
            } else {
                p.lineTo(cell.x, cell.y);
            }
        }
        // The final segment runs from the last selected cell to the current touch point.
        p.lineTo(toX, toY);
        return p;
    }
}

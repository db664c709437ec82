// Stand-in for GestureLockView (com.wangnan.library): a 3x3 gesture pad that reports the drawn pattern ("1" to "9" per cell, in order) through a StatusCallback.
package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.recyclerview.extensions.ListAdapter.callback.StatusCallback;
import android.support.v7.recyclerview.extensions.ListAdapter.cell.LockCell;
import android.support.v7.recyclerview.extensions.ListAdapter.painter.CellPainter;
import android.support.v7.recyclerview.extensions.ListAdapter.painter.RingCellPainter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells are drawn by a RingCellPainter. A touch that passes over a cell joins it to the pattern;
 * lifting the finger reports the pattern. The pattern stays on the pad until c() (reset) or
 * a(delay) (show it as wrong, then reset) is called.
 */
public class GestureLockView extends View {
    private static final int STATE_NORMAL = 1;
    private static final int STATE_PRESSED = 2;
    private static final int STATE_ERROR = 3;

    private final LockCell[][] cells = new LockCell[3][3];
    private final List<LockCell> selected = new ArrayList<>();
    private final StringBuilder pattern = new StringBuilder();
    private final CellPainter painter = new RingCellPainter();
    private StatusCallback listener;
    private int radius;
    private float touchX;
    private float touchY;
    private boolean drawing;
    private boolean locked;

    private final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            c();
        }
    };

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LockCell cell = new LockCell();
                cell.state = STATE_NORMAL;
                cells[i][j] = cell;
            }
        }
        painter.setup(this, context, Color.parseColor("#FFB8C2CC"), Color.parseColor("#FF0D86FF"),
                Color.parseColor("#FFFF4D4F"), 0, 0, 0);
    }

    public void setGestureLockListener(StatusCallback listener) {
        this.listener = listener;
    }

    public int getRadius() {
        return radius;
    }

    /** Whether cell bitmaps are cut to the cell's circle. */
    public boolean a() {
        return true;
    }

    /** Shows the current pattern as wrong, and clears the pad after delayMillis. */
    public void a(long delayMillis) {
        for (LockCell cell : selected) {
            cell.state = STATE_ERROR;
        }
        locked = true;
        invalidate();
        if (listener != null) {
            listener.onError(pattern.toString());
        }
        removeCallbacks(resetTask);
        postDelayed(resetTask, delayMillis);
    }

    /** Clears the pad for a new pattern. */
    public void c() {
        removeCallbacks(resetTask);
        for (LockCell[] row : cells) {
            for (LockCell cell : row) {
                cell.state = STATE_NORMAL;
            }
        }
        selected.clear();
        pattern.setLength(0);
        drawing = false;
        locked = false;
        invalidate();
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h);
        int space = size / 3;
        radius = space / 4;
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LockCell cell = cells[i][j];
                cell.x = left + j * space + space / 2;
                cell.y = top + i * space + space / 2;
                cell.radius = radius;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        painter.drawPath(selected, touchX, touchY, Math.max(2, radius / 8), canvas);
        painter.drawCells(cells, canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || radius == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                c();
                drawing = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    touchX = event.getX();
                    touchY = event.getY();
                    hit(touchX, touchY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    // The line ends at the last cell once the finger is up.
                    if (!selected.isEmpty()) {
                        LockCell last = selected.get(selected.size() - 1);
                        touchX = last.x;
                        touchY = last.y;
                    }
                    invalidate();
                    if (event.getAction() == MotionEvent.ACTION_UP && listener != null && pattern.length() > 0) {
                        listener.onStatus(pattern.toString());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void hit(float x, float y) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LockCell cell = cells[i][j];
                if (cell.state != STATE_NORMAL) {
                    continue;
                }
                float dx = x - cell.x;
                float dy = y - cell.y;
                if (dx * dx + dy * dy <= radius * radius) {
                    cell.state = STATE_PRESSED;
                    selected.add(cell);
                    pattern.append(i * 3 + j + 1);
                }
            }
        }
    }
}

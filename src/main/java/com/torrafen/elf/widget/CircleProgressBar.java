/*
 * Round progress indicator that draws a thin background ring, then the whole-number percentage
 * centred in the view, then a thicker round-capped arc that starts at 12 o'clock. The two stroke
 * widths come from XML attributes or default to 1.6 dp and 4.8 dp. All three paints start in the
 * same color. setProgress stores the value and recolors every paint red or green, depending on the
 * value and the battery flag.
 */
package com.torrafen.elf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torrafen.elf.R;

public class CircleProgressBar extends View {
    private int max = 100;
    private int progress = 0;

    private int circleWidth;
    private int ringWidth;
    private int firstColor;
    private int secondColor;

    private Paint circlePaint;
    private Paint arcPaint;
    private Paint textPaint;

    private float sweepAngle;

    private boolean isBattery;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleProgressBar, defStyle, 0);
        int n = a.getIndexCount();
        // Defaults are converted from dp to pixels using the current display density; for example,
        // 4.8 dp at density 3 is 14.4, truncated to 14 px.
        ringWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.8f, getResources().getDisplayMetrics());
        circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, getResources().getDisplayMetrics());
        firstColor = Color.LTGRAY;

        for (int i = 0; i < n; i++) {
            // Only attributes set in XML are visited, so an absent one keeps the default set
            // above.
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // 圆弧宽度
                    ringWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.8f, getResources().getDisplayMetrics()));
                    break;
                case 2: // 圆环宽度
                    circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, getResources().getDisplayMetrics()));
                    break;
                case 3: // 颜色
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
            }
        }
        // The TypedArray must be recycled once all of its values have been read.
        a.recycle();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);  // 消除锯齿
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleWidth); // 设置圆环的宽度
        circlePaint.setColor(firstColor);  // 设置圆环的颜色

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);  // 消除锯齿
        arcPaint.setDither(true);
        arcPaint.setStrokeWidth(ringWidth); // 设置圆环的宽度
        arcPaint.setColor(firstColor);  // 设置圆环的颜色

        textPaint = new Paint();
        textPaint.setAntiAlias(true);  // 消除锯齿
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(firstColor);
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setStrokeWidth(0);
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Always measures as a square using the smaller of the two offered sizes, so 300 by 200
        // becomes 200 by 200; the spec modes are ignored.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int minSize = Math.min(width, height);
        setMeasuredDimension(minSize, minSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Example with centre 100, a 14 px arc stroke and a 5 px ring stroke: the arc radius is
        // 86, so its outer edge sits 7 px inside the view. radius2 is 86 + 7 - 2.5 = 90.5,
        // truncated to 90.
        int radius = (int) (centre - arcPaint.getStrokeWidth()); // 圆环的半径

        int radius2 = (int) ((radius + arcPaint.getStrokeWidth() / 2) - circlePaint.getStrokeWidth() / 2);

        // The ring is drawn first so the text and arc paint over it; the extra 3 px pulls it
        // inward, to 87 in the example above.
        drawBackgroundCircle(canvas, centre, radius2 - 3);

        drawPercentText(canvas, centre, radius2);

        drawProgressArc(canvas, centre, radius);
    }

    private void drawBackgroundCircle(Canvas canvas, int centre, int radius) {
        circlePaint.setShader(null);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centre, centre, radius, circlePaint); // 画出圆环
    }

    private void drawProgressArc(Canvas canvas, int centre, int radius) {
        arcPaint.setStyle(Paint.Style.STROKE);
        // 用于定义的圆弧的形状和大小
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        arcPaint.setStrokeCap(Paint.Cap.ROUND); // 定义画笔为圆角
        // Maps progress to degrees clockwise from the top; for example, 25 of 100 gives 90
        // degrees, ending at 3 o'clock.
        sweepAngle = progress * 360.0f / max * 1.0f; // 根据进度所占的比例 设置要显示的角度大小
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
    }

    private void drawPercentText(Canvas canvas, int centre, int radius) {
        // The cast truncates toward zero, so the text is always a whole number followed by a
        // percent sign.
        String percentDesc = (int) (progress * 100.0f / max * 1.0f) + "%"; // 计算百分比

        Rect bounds = new Rect();
        textPaint.getTextBounds(percentDesc, 0, percentDesc.length(), bounds);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // The baseline is placed so the font box is vertically centred: half its top-to-bottom
        // height below the centre, minus the descent below the baseline.
        canvas.drawText(percentDesc, centre, (fontMetricsInt.bottom - fontMetricsInt.top) / 2 + centre - fontMetricsInt.bottom, textPaint);
    }

    public void setCircleWidth(int width) {
        // The argument is in dp and is converted to pixels before it is used as the ring stroke.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        circlePaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        circlePaint.setColor(this.firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(this.secondColor);
        invalidate();
    }

    public void setProgress(int progress) {
        // With max at 100 this integer arithmetic leaves the value unchanged; the result is then
        // clamped to the range 0 to 100.
        progress = progress * max / 100;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        // Without the battery flag, values above 50 are red (for example 70). With the flag,
        // values below 50 are red (for example 30). Anything else, including exactly 50 in either
        // mode, is green.
        if (this.progress > 50 && !isBattery) {
            circlePaint.setColor(Color.parseColor("#FF6046"));
            textPaint.setColor(Color.parseColor("#FF6046"));
            arcPaint.setColor(Color.parseColor("#FF6046"));
        } else if (this.progress < 50 && isBattery) {
            circlePaint.setColor(Color.parseColor("#FF6046"));
            textPaint.setColor(Color.parseColor("#FF6046"));
            arcPaint.setColor(Color.parseColor("#FF6046"));
        } else {
            circlePaint.setColor(Color.parseColor("#00DB79"));
            textPaint.setColor(Color.parseColor("#00DB79"));
            arcPaint.setColor(Color.parseColor("#00DB79"));
        }
        invalidate();
    }

    public void setIsBattery(boolean isBattery) {
        // The flag is only stored, so colors change on the next setProgress call.
        this.isBattery = isBattery;
    }
}

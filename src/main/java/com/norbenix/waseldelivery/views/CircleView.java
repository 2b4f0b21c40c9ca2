/*
 * Draws a filled, anti-aliased circle centered in the view's padded area, in a color that defaults
 * to red and is changed through setCircleColor.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private Paint paint;

    private int circleColor = Color.RED;

    public CircleView(Context context) {
        super(context);
        initPaint(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }


    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);

    }


    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        // invalidate schedules a new onDraw so the new color appears.
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();

        final int pLeft = getPaddingLeft();
        final int pRight = getPaddingRight();
        final int pTop = getPaddingTop();
        final int pBottom = getPaddingBottom();

        final int workingWidth = width - pRight - pLeft;
        final int workingHeight = height - pBottom - pTop;

        // This uses integer math: a 100x60 view with 10 px padding on each side leaves 80x40,
        // giving radius 20 centered at (50, 30), so the circle fits the shorter side.
        final int radius = Math.min(workingWidth, workingHeight) / 2;

        final int cX = pLeft + workingWidth / 2;
        final int cY = pTop + workingHeight / 2;

        paint.setColor(circleColor);

        canvas.drawCircle(cX, cY, radius, paint);

    }

}

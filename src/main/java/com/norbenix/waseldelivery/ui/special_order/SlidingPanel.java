/*
 * A LinearLayout that draws a rounded panel behind its children: a translucent dark fill with a
 * white outline. The paints are set up in both constructors and can be swapped through the
 * setters.
 */
package com.norbenix.waseldelivery.ui.special_order;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {

    private Paint innerPaint, borderPaint;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SlidingPanel(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints(){

        innerPaint = new Paint();
        // Alpha 100 of 255 makes the fill about 39 percent opaque.
        innerPaint.setARGB(100, 25, 25, 75);
        innerPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setARGB(255, 255, 255, 255);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The 5 pixel stroke is centred on the panel's edge, so about half of it is cut off at the
        // view bounds.
        borderPaint.setStrokeWidth(5f);
    }

    public void setInnerPaint(Paint innerPaint) {
        // No redraw is requested here, so a new paint takes effect on the next draw.
        this.innerPaint = innerPaint;
    }

    public void setBorderPaint(Paint borderPaint) {
        this.borderPaint = borderPaint;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The panel fills the measured size, with a corner radius of 5 pixels.
        RectF rectf = new RectF();
        rectf.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectf, 5f, 5f, innerPaint);
        canvas.drawRoundRect(rectf, 5f, 5f, borderPaint);

        // The background is drawn before the children, so the children appear on top of it.
        super.dispatchDraw(canvas);
    }
}

/*
 * Draws a circular indicator made of a full track circle and a progress arc whose sweep is set
 * from outside through setDrawAngle. Display status 1 or 2 instead shows a coloured circle with a
 * tick or a cross made of line segments. The arc's target sweep is the end of the selected sector,
 * one of sectorCount equal parts of a full turn. onMeasure fixes the radius and the tick and cross
 * points once and rebuilds the arc bounds that onDraw uses. When the drawn sweep equals the
 * target, a registered AnimationStatus is told that the animation has finished.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norbenix.waseldelivery.R;

public class CustomCircleView extends View {

    /**
     * Rebuilt on every measure from the radius and the padding.
     */
    private RectF arcBounds;

    /**
     * Overwritten from selectedSector and sectorCount on each call to getFinalEndAngle, so the
     * attribute value lasts only until the first call.
     */
    private float finalEndAngle; // end angle of arc in degrees
    private int trackColor, progressColor;
    private int completedColor, errorColor, sectorCount, selectedSector;
    private float startAngle;

    private Paint trackPaint, progressPaint;

    /**
     * Sweep of the progress arc in degrees; onDraw draws exactly this sweep from startAngle.
     */
    private float drawAngle;
    AnimationStatus animationStatus;
    /**
     * 0 means not yet measured. onMeasure computes the radius only then, so later measures keep
     * the first result even if the offered size changes.
     */
    private int radius = 0;
    /**
     * Each array holds two line segments as x0, y0, x1, y1 for Canvas.drawLines: the two strokes
     * of the tick and of the cross.
     */
    private float[] checkPoints = new float[8],
            crossPoints = new float[8];

    // 1 shows the completed state, 2 the error state, anything else the progress arc
    private int displayStatus = 0;

    public CustomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(2.0F);
        trackPaint.setColor(trackColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6.0F);
        progressPaint.setColor(progressColor);
    }

    public void readAttributes(AttributeSet attrs) {
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CustomCircleView);
        trackColor = styledAttributes.getColor(5, Color.WHITE);
        progressColor = styledAttributes.getColor(6, Color.WHITE);
        completedColor = styledAttributes.getColor(7, Color.GREEN);
        errorColor = styledAttributes.getColor(2, Color.RED);
        // Defaults to 270 degrees, which Canvas arcs place at the top of the circle.
        startAngle = styledAttributes.getInteger(1, 270);
        finalEndAngle = styledAttributes.getInteger(0, 360);
        sectorCount = styledAttributes.getInteger(3, 1);
        selectedSector = styledAttributes.getInteger(4, 1);
        styledAttributes.recycle();
    }

    public void setSectorCnt(int sectorCount) {
        this.sectorCount = sectorCount;
        invalidate();
    }

    public void setSelectedSector(int selectedSector) {
        this.selectedSector = selectedSector;
    }

    public int getSelectedSector() {
        return selectedSector;
    }

    public float getStartDrawableAngle() {
        // Sector 0 starts at 0. Otherwise the start is the later of the sector's own start and the
        // sweep already drawn, the latter capped at the target: with 4 sectors and sector 3, 100
        // degrees drawn gives 180, and 200 degrees drawn gives 200.
        if (selectedSector == 0) {
            return 0;
        }
        float sectorStartAngle = ((float) (selectedSector - 1)) / sectorCount * 360f;
        float drawnAngle = getDrawAngle() > getFinalEndAngle() ? getFinalEndAngle() : getDrawAngle();
        float startAngle = drawnAngle > sectorStartAngle ? drawnAngle : sectorStartAngle;//Default start at upper end of circular arc
        return startAngle;
    }

    public float getDrawAngle() {
        return drawAngle;
    }

    public void setDrawAngle(float angle) {
        this.drawAngle = angle;
    }

    public float getFinalEndAngle() {
        // With 4 sectors and sector 3 selected, the target is 3 / 4 * 360 = 270 degrees; a
        // sectorCount of 0 throws nothing but gives an infinite or NaN angle.
        finalEndAngle = ((float) (selectedSector)) / sectorCount * 360f;
        return finalEndAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Applies to the whole draw, including the tick and cross points, which are computed
        // without this offset.
        canvas.translate(2.0F, 2.0F);
        switch (displayStatus) {
            default:
                trackPaint.setColor(trackColor);
                progressPaint.setColor(progressColor);
                canvas.drawArc(arcBounds, startAngle, 360f, false, trackPaint);
                canvas.drawArc(arcBounds, startAngle, getDrawAngle(), false, progressPaint);
                // The callback fires on every draw in which the sweep exactly equals the target,
                // not just once; a sweep set slightly off the target never triggers it, since the
                // check is exact float equality.
                if (getAnimationStatus() != null && getDrawAngle() == getFinalEndAngle()) {
                    getAnimationStatus().onAnimationFinished();
                }
                break;
            case 1:
                trackPaint.setColor(completedColor);
                progressPaint.setColor(completedColor);
                canvas.drawArc(arcBounds, startAngle, 360f, false, trackPaint);
                canvas.drawLines(checkPoints, progressPaint);
                break;
            case 2:
                trackPaint.setColor(errorColor);
                progressPaint.setColor(errorColor);
                canvas.drawArc(arcBounds, startAngle, 360f, false, trackPaint);
                canvas.drawLines(crossPoints, progressPaint);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED spec gives 0 before the padding is taken off.
        int width = resolveWidth(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height;
        // The radius is the smaller of half the padded width and half the padded height: a 100 x
        // 80 offer with no padding gives min(50, 40) = 40.
        if (radius == 0) {
            radius = width / 2;
            height = (resolveHeight(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / 2;
            if (height < radius) {
                radius = height;
            }
            // Tick points use the radius before it is reduced: with radius 40 the tick runs from
            // (20, 37.5) to (30, 50) and then from (29, 53) to (60, 22.5).
            checkPoints[0] = radius / 2f;
            checkPoints[1] = radius - radius / 8f / 2f;
            checkPoints[2] = radius - checkPoints[0] / 2;
            checkPoints[3] = radius + radius / 4f;
            checkPoints[4] = checkPoints[2] - 1;
            checkPoints[5] = checkPoints[3] + 3;
            checkPoints[6] = radius + radius / 2f;
            checkPoints[7] = radius / 2f + radius / 8f / 2f;
            // The cross and the arc use a radius 3 px smaller: with 37 the cross spans about 24.67
            // to 49.33 on both axes.
            radius -= 3;
            crossPoints[0] = radius - radius / 3f;
            crossPoints[1] = crossPoints[0];
            crossPoints[2] = radius + radius / 3f;
            crossPoints[3] = crossPoints[2];
            crossPoints[4] = crossPoints[2];
            crossPoints[5] = crossPoints[1];
            crossPoints[6] = crossPoints[0];
            crossPoints[7] = crossPoints[3];
        }
        int arc_diameter = radius * 2;
        // The bounds span the diameter, shifted by the left and top padding and shortened by the
        // right and bottom padding.
        arcBounds = new RectF(0 + getPaddingLeft(), 0 + getPaddingTop(), arc_diameter - getPaddingRight(), arc_diameter - getPaddingBottom());
        // The measured width excludes padding, while the height is the resolved height including
        // it.
        setMeasuredDimension(width, resolveHeight(heightMeasureSpec));
    }

    /**
     * Under AT_MOST the result is the current diameter, or the size offered by the parent while
     * the radius is not yet known.
     */
    private int resolveHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //This view size is determined by the measureSpec passed in, and doesn't change.
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            //The height cannot be any larger than the allowed by the parent,
            //but doesn't have to be the value specified by measureSpec.
            result = radius == 0 ? specSize : radius * 2;
        } else {
            //There is no limit, so this size is derived by the size of the contents.
            result = 0;
        }
        return result;
    }

    private int resolveWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Unlike resolveHeight, AT_MOST here takes the whole width offered.
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            //This view size is determined by the measureSpec passed in, and doesn't change.
            result = specSize;
        } else {
            //There is no limit, so this size is derived by the size of the contents.
            result = 0;
        }
        return result;
    }

    public AnimationStatus getAnimationStatus() {
        return animationStatus;
    }

    public void setAnimationStatus(AnimationStatus animationStatus) {
        this.animationStatus = animationStatus;
    }

    /**
     * Implemented by callers that need to know when the arc has reached its target sweep; onDraw
     * is the only caller.
     */
    public interface AnimationStatus {
        void onAnimationFinished();
    }
}

package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Text view that hands text sizing to AutofitHelper and keeps the helper in step with the TextView
 * setters.
 */
public class AutofitTextView extends CustomFontTextView implements AutofitHelper.OnTextSizeChangeListener {

    private AutofitHelper autofitHelper;

    public AutofitTextView(Context context) {
        super(context);
        initAutofit(context, null, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutofit(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAutofit(context, attrs, defStyleAttr);
    }

    private void initAutofit(Context context, AttributeSet attrs, int defStyle) {
        autofitHelper = AutofitHelper.create(this, attrs, defStyle).addListener(this);
    }

    /**
     * These overrides update the helper only once autofitHelper is set. Calls made before
     * initAutofit reach the TextView alone.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (autofitHelper != null) {
            autofitHelper.setDefaultTextSize(unit, size);
        }
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        if (autofitHelper != null) {
            autofitHelper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);

        if (autofitHelper != null) {
            autofitHelper.setMaxLines(maxLines);
        }
    }

    /**
     * Size changes reported by the helper are not acted on here.
     */
    @Override
    public void onTextSizeChanged(float textSize, float oldTextSize) {

    }

    public AutofitHelper getAutofitHelper() {
        return autofitHelper;
    }

    /**
     * This method and the accessors below assume autofitHelper is set, which every constructor
     * does.
     */
    public void setSizeToFit() {
        setSizeToFit(true);
    }

    /**
     * Turns the helper on or off.
     */
    public void setSizeToFit(boolean sizeToFit) {
        autofitHelper.setEnabled(sizeToFit);
    }

    /**
     * @return the current value of max text size.
     */
    public float getMaxTextSize() {
        return autofitHelper.getMaxTextSize();
    }

    /**
     * Set the maximum text size to the given value.
     *
     * @param size The desired size.
     */
    public void setMaxTextSize(float size) {
        autofitHelper.setMaxTextSize(size);
    }

    /**
     * Set the maximum text to the given size.
     *
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    public void setMaxTextSize(int unit, float size) {
        autofitHelper.setMaxTextSize(unit, size);
    }

    /**
     * @return the current value of min text size.
     */
    public float getMinTextSize() {
        return autofitHelper.getMinTextSize();
    }

    /**
     * The size is taken in scale-independent pixels.
     */
    public void setMinTextSize(int size){
        autofitHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP , size);
    }

    /**
     * Set the minimum text size to the given size.
     *
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    public void setMinTextSize(int unit, float size) {
        autofitHelper.setMinTextSize(unit, size);
    }

    /**
     * @return the current value of precision.
     */
    public float getPrecision() {
        return autofitHelper.getPrecision();
    }

    /**
     * Set the amount of precision used to calculate the text size.
     *
     * @param precision The amount of precision.
     */
    public void setPrecision(float precision) {
        autofitHelper.setPrecision(precision);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the measure spec, not the measured width, and it can be 0 under an
        // unspecified spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        autofitHelper.setMinWidth(width);
    }

}

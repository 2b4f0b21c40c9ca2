/*
 * Callback reporting a new string value and whether its format is valid.
 */
package com.norbenix.waseldelivery.viewlisteners;

public interface OnValueChangedListener {
    void onValueChanged(String value, boolean isCorrectFormat);
}

/*
 * Callback receiving the edited view together with the text-change arguments.
 */
package com.norbenix.waseldelivery.views;

import android.view.View;

public interface TextChangeCallback {
    void onTextChanged(View view, CharSequence s, int arg1, int arg2, int arg3);
}

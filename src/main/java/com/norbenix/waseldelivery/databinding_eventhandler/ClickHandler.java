/*
 * Holds one public click listener field, with no accessors and no default value.
 */
package com.norbenix.waseldelivery.databinding_eventhandler;

import android.view.View;

public class ClickHandler {
    public View.OnClickListener clickListener;
}

package com.norbenix.waseldelivery.utils;

import android.content.Context;

/**
 * A line between the rows of a list, drawn with the theme's list divider. orientation is
 * LinearLayoutManager.VERTICAL or HORIZONTAL.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

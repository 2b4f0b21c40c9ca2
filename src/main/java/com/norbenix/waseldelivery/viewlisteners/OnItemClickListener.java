/*
 * Callback for a click on a list item, passing its view and position.
 */
package com.norbenix.waseldelivery.viewlisteners;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}

/*
 * Callback AddItemAdapter invokes on its fragment after adding or removing items.
 */
package com.norbenix.waseldelivery.ui.special_order;

public interface ItemsRefreshListener {
    void refreshItems();
}

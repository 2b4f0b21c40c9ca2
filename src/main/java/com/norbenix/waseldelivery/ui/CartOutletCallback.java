/*
 * Declares the callbacks a cart or outlet screen uses to control refreshing, read the cart and
 * replace an outlet at a position.
 */
package com.norbenix.waseldelivery.ui;

import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Outlet;

public interface CartOutletCallback {
    void setRefreshing(boolean isRefreshing);
    void refresh();
    Cart getCart();
    void updateOutlet(int position, Outlet outlet);
}

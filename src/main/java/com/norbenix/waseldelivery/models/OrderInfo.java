/*
 * Extends Order but also holds a separate nested Order and a total order count, both set through
 * plain accessors.
 */
package com.norbenix.waseldelivery.models;

public class OrderInfo extends Order {

    private Order order;
    int totalOrdersCount;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public int getTotalOrdersCount() {
        return totalOrdersCount;
    }

    public void setTotalOrdersCount(int totalOrdersCount) {
        this.totalOrdersCount = totalOrdersCount;
    }
}

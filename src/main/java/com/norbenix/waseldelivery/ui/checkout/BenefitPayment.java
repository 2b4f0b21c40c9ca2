/*
 * Builds a BenefitTransaction from an order and submits it through WaselApi, passing the response
 * stream to the caller's observer. The transaction carries the order id and grand total. A missing
 * shipping address, outlet name or pick-up location becomes an empty string. All order items are
 * flattened into one text block sent in udf3.
 */
package com.norbenix.waseldelivery.ui.checkout;

import com.norbenix.waseldelivery.constants.ServerConstants;
import com.norbenix.waseldelivery.models.BenefitTransaction;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderItem;
import com.norbenix.waseldelivery.network_interface.WaselApi;

import okhttp3.ResponseBody;

import rx.Observer;

public class BenefitPayment {

    public static void requestBenefitPayment(Order order, Observer<ResponseBody> orderObservableSubscriber) {
        BenefitTransaction benefitTransaction = new BenefitTransaction();
        String shippingAddress2 = "";
        if (order.getShippingAddress() != null && order.getShippingAddress().getCompleteAddress() != null) {
            shippingAddress2 = order.getShippingAddress().getCompleteAddress();
        }
        // Each item becomes one line of its name, " - " and its price, ending in a newline. Two
        // items give two such lines, and an empty item list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < order.getItems().size(); i++) {
            OrderItem orderItem = order.getItems().get(i);
            String itemName = orderItem.getName();
            itemName += " - " + orderItem.getPrice();
            itemName += "\n";
            sb.append(itemName);

        }
        String outletName = "";
        if (order.getOutlet() != null && order.getOutlet().getName() != null) {
            outletName = order.getOutlet().getName();
        }
        benefitTransaction.setOrderId(order.getId());
        benefitTransaction.setPrice(order.getGrandTotal());
        benefitTransaction.setUdf2(shippingAddress2);
        benefitTransaction.setUdf3(sb.toString());
        // udf4 starts empty and is replaced only when the order has a pick-up location, so the
        // field is never left unset.
        benefitTransaction.setUdf4("");
        if (order.getPickUpLocation() != null)
            benefitTransaction.setUdf4(order.getPickUpLocation());

        benefitTransaction.setUdf5(outletName);

        // The caller's observer is subscribed to the submission and receives either the response
        // body or the error.
        WaselApi.getInstance()
                .submitBenefitTransaction(ServerConstants.url("https://api.shop.example/api/v1/eldeno/benefit"), benefitTransaction)
                .subscribe(orderObservableSubscriber);
    }

}

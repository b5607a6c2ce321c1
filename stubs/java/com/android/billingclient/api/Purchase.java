/*
 * Stand-in in stubs/ for Play Billing, which no registry here serves. It answers unpaid: it
 * connects, the user owns nothing, and a billing flow never completes a purchase. Product details
 * come from products.json beside it. Only test code switches it to paid (BillingClient.paid).
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final List<String> products;
    private boolean acknowledged;

    Purchase(List<String> products) {
        this.products = products;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public List<String> getProducts() {
        return products;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void acknowledge() {
        acknowledged = true;
    }

    public String getPurchaseToken() {
        return "token-" + products;
    }
}

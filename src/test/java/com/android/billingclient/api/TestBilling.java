package com.android.billingclient.api;

import java.util.Collections;

/** Test code's switch of the billing stand-in: paid, owning the 12-month subscription. */
public final class TestBilling {
    /** The user owns a purchase of that product. */
    public static void own(String product) {
        BillingClient.owned.add(new Purchase(Collections.singletonList(product)));
    }

    public static void setPaid(boolean paid) {
        BillingClient.paid = paid;
        BillingClient.owned.clear();
        if (paid) BillingClient.owned.add(new Purchase(Collections.singletonList("pro_subscription_12mo_t0")));
    }
}

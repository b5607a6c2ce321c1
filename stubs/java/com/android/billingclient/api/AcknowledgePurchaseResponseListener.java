/*
 * Stand-in in stubs/ for Play Billing, which no registry here serves. It answers unpaid: it
 * connects, the user owns nothing, and a billing flow never completes a purchase. Product details
 * come from products.json beside it. Only test code switches it to paid (BillingClient.paid).
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}

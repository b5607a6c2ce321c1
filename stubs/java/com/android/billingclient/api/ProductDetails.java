/*
 * Stand-in in stubs/ for Play Billing, which no registry here serves. It answers unpaid: it
 * connects, the user owns nothing, and a billing flow never completes a purchase. Product details
 * come from products.json beside it. Only test code switches it to paid (BillingClient.paid).
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String offerToken, PricingPhase phase) {
        this.productId = productId;
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(offerToken, phase));
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.phases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return phases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static class PricingPhase {
        private final String currencyCode;
        private final String billingPeriod;
        private final long amountMicros;

        PricingPhase(String currencyCode, String billingPeriod, long amountMicros) {
            this.currencyCode = currencyCode;
            this.billingPeriod = billingPeriod;
            this.amountMicros = amountMicros;
        }

        public String getPriceCurrencyCode() {
            return currencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public long getPriceAmountMicros() {
            return amountMicros;
        }
    }
}

/*
 * Stand-in in stubs/ for Play Billing, which no registry here serves. It answers unpaid: it
 * connects, the user owns nothing, and a billing flow never completes a purchase. Product details
 * come from products.json beside it. Only test code switches it to paid (BillingClient.paid).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    /** Set by test code alone: a billing flow then completes its purchase. */
    static boolean paid = false;
    /** What the user owns; only a paid billing flow adds to it. */
    static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Accepts a missing listener and ignores whether enablePendingPurchases was called,
         * whereas Play Billing's build throws IllegalArgumentException in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always ready with OK at once, unlike Play Billing, whose setup binds to the Play service
        // and can report a failure.
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.json")) {
            JSONArray products = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (QueryProductDetailsParams.Product product : params.products) {
                for (int i = 0; i < products.length(); i++) {
                    JSONObject item = products.getJSONObject(i);
                    if (!item.getString("productId").equals(product.productId)) continue;
                    details.add(new ProductDetails(product.productId, item.getString("offerToken"),
                            new ProductDetails.PricingPhase(item.getString("priceCurrencyCode"),
                                    item.getString("billingPeriod"), item.getLong("priceAmountMicros"))));
                }
            }
        } catch (Exception e) {
            detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE), details);
            return;
        }
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        // Ignores the product type in params, unlike Play Billing, which returns only purchases of
        // that type.
        purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
    }

    /** The flow opens; unpaid, the user never completes it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> {
            if (!paid) {
                // No purchase screen is shown, as Play Billing would; an unpaid flow reports
                // USER_CANCELED with a null list.
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            List<String> products = new ArrayList<>();
            for (BillingFlowParams.ProductDetailsParams product : params.products) {
                products.add(product.details.getProductId());
            }
            Purchase purchase = new Purchase(products);
            owned.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(purchase)));
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) purchase.acknowledge();
            }
        }
        ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}

// Stand-in for Google Play's in-app billing (billing is not rebuilt): it answers unpaid. Only a test's own
// call to pay() lets the next purchase of a product go through; the user then owns it until it is consumed.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InAppBilling {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final InAppBilling instance = new InAppBilling();
    private final List<String> paid = new ArrayList<>();
    private final Map<String, String> owned = new HashMap<>();
    private final List<String> tokens = new ArrayList<>();

    public static InAppBilling getInstance() {
        return instance;
    }

    /** A test's own call: the store takes the payment for the next purchase of this product. */
    public synchronized void pay(String sku) {
        paid.add(sku);
    }

    /** Buys a product: {sku, token} when it was paid, else null. */
    public synchronized String[] buy(String sku) {
        if (!paid.remove(sku)) {
            return null;
        }
        // A token is the sku and a count of all sales so far, so the first sale of "gold" gives
        // "gold.1", unlike Google Play's opaque purchase tokens.
        String token = sku + "." + (tokens.size() + 1);
        tokens.add(token);
        owned.put(sku, token);
        return new String[] {sku, token};
    }

    /** Whether the store sold a purchase with this token, as a server's verification asks. */
    public synchronized boolean isSold(String token) {
        return tokens.contains(token);
    }

    /** The products owned and not consumed, each as {sku, token}. */
    public synchronized List<String[]> getPurchases() {
        List<String[]> purchases = new ArrayList<>();
        for (Map.Entry<String, String> item : owned.entrySet()) {
            purchases.add(new String[] {item.getKey(), item.getValue()});
        }
        return purchases;
    }

    public synchronized int consume(String sku) {
        return owned.remove(sku) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}

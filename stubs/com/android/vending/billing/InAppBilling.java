// Stand-in for Google Play's in-app billing (billing is not rebuilt): every purchase is answered
// unpaid (the user cancelled); only a test's own call to setPaid makes one product's purchase go
// through. Owned products are kept until they are consumed.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class InAppBilling {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final InAppBilling instance = new InAppBilling();
    private final List<String> paidSkus = new ArrayList<>();
    private final List<String[]> owned = new ArrayList<>();

    public static InAppBilling getInstance() {
        return instance;
    }

    /** For tests only: the next purchase of this product is paid. */
    public synchronized void setPaid(String sku) {
        paidSkus.add(sku);
    }

    /**
     * Returns the purchase token, or null when the purchase was not paid.
     */
    public synchronized String purchase(String sku) {
        if (!paidSkus.remove(sku)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        owned.add(new String[]{sku, token});
        return token;
    }

    /** The products owned and not consumed, each as {sku, token}. */
    public synchronized List<String[]> getPurchases() {
        return new ArrayList<>(owned);
    }

    public synchronized int consume(String sku) {
        for (String[] purchase : owned) {
            if (purchase[0].equals(sku)) {
                owned.remove(purchase);
                return RESULT_OK;
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }
}

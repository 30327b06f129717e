// Stand-in for Google Play's in-app billing (billing is not rebuilt): nothing is ever paid, so the
// user owns no product and none can be consumed.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

public final class InAppBilling {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final InAppBilling instance = new InAppBilling();

    public static InAppBilling getInstance() {
        return instance;
    }

    /** The products owned and not consumed, each as {sku, token}: none, since nothing is paid. */
    public List<String[]> getPurchases() {
        return new ArrayList<>();
    }

    public int consume(String sku) {
        return RESULT_ITEM_NOT_OWNED;
    }
}

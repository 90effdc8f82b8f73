// Stand-in for Google Play Billing's history listener (old form): no served billing library has this API.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int result, List<Purchase> list);
}

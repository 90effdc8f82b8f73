// Stand-in for the billing helper's listener: no served billing library has this API.
package com.tjbaobao.gitee.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

public class OnGoogleBillingListener {
    public void onPurchaseSuccess(@NonNull Purchase purchase, boolean isSubscribe, int sendCount, int index) {
    }
}

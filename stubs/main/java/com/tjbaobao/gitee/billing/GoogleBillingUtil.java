// Stand-in for the billing helper over Google Play: no served billing library has this API and
// no store can be reached, so the store answers unpaid. Only code among the tests sets it to paid.
package com.tjbaobao.gitee.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleBillingUtil {
    private static final GoogleBillingUtil INSTANCE = new GoogleBillingUtil();
    /** The purchase history; null while the store answers unpaid, as it always does outside the tests. */
    private static List<Purchase> history = null;
    private static final Set<String> owned = new HashSet<>();
    private static boolean debug;
    private static boolean autoConsume;
    private static List<String> inAppSkus = new ArrayList<>();
    private static List<String> subsSkus = new ArrayList<>();

    private final List<OnGoogleBillingListener> listeners = new ArrayList<>();

    public static void isDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setSkus(String[] inAppSkuArray, String[] subsSkuArray) {
        inAppSkus = inAppSkuArray == null ? new ArrayList<>() : Arrays.asList(inAppSkuArray);
        subsSkus = subsSkuArray == null ? new ArrayList<>() : Arrays.asList(subsSkuArray);
    }

    public static void setIsAutoConsumeAsync(boolean isAutoConsumeAsync) {
        autoConsume = isAutoConsumeAsync;
    }

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    public GoogleBillingUtil addOnGoogleBillingListener(Activity activity, OnGoogleBillingListener listener) {
        listeners.add(listener);
        return this;
    }

    public GoogleBillingUtil build(Activity activity) {
        log("connected");
        return this;
    }

    /**
     * When paid, succeeds at once with no purchase screen; the helper it imitates opens Google
     * Play's billing flow and reports success only after the store answers.
     */
    public void purchaseInApp(Activity activity, String sku) {
        int index = inAppSkus.indexOf(sku);
        if (history == null || index < 0) {
            log("purchase " + sku + ": not paid");
            return;
        }
        Purchase purchase = new Purchase(sku);
        owned.add(sku);
        history.add(purchase);
        for (OnGoogleBillingListener listener : new ArrayList<>(listeners)) {
            listener.onPurchaseSuccess(purchase, false, listeners.size(), index);
        }
        if (autoConsume) {
            consumeAsyncInApp(activity, sku);
        }
    }

    public void consumeAsyncInApp(Activity activity, String sku) {
        if (owned.remove(sku)) {
            log("consumed " + sku);
        }
    }

    public void queryPurchaseHistoryAsyncInApp(Activity activity) {
        ((PurchaseHistoryResponseListener) activity).onPurchaseHistoryResponse(0, history == null ? new ArrayList<>() : new ArrayList<>(history));
    }

    public int getSubsPositionBySku(String sku) {
        return subsSkus.indexOf(sku);
    }

    public void onDestroy(Activity activity) {
        listeners.clear();
        log("disconnected");
    }

    private static void log(String message) {
        if (debug) {
            Log.d("GoogleBillingUtil", message);
        }
    }
}

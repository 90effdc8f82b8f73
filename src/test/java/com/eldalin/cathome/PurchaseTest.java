/*
 * Buys and restores through AppActivity against the billing stub, which answers unpaid while its
 * static history is null. storeHistory turns paid on with a list that purchases append to, and
 * unpaid sets it back after each test, since a static would carry over.
 */
package com.eldalin.cathome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;

import org.cocos2dx.lib.GameNative;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PurchaseTest extends AppTest {
    /** Only here may the store stand-in answer paid: a history of its own instead of none. */
    static void storeHistory(List<Purchase> history) throws Exception {
        // The field is private with no setter, hence reflection.
        Field field = GoogleBillingUtil.class.getDeclaredField("history");
        field.setAccessible(true);
        field.set(null, history);
    }

    @After
    public void unpaid() throws Exception {
        storeHistory(null);
    }

    @Test
    public void paidPurchaseReachesTheGame() throws Exception {
        AppActivity.callLaunchPurchaseFlow("com.eldalin.cathome4.99");
        idle();
        // History was null, so the stub logged not paid and nothing reached the game.
        assertTrue(GameNative.received.isEmpty());
        storeHistory(new ArrayList<>());
        AppActivity.callLaunchPurchaseFlow("com.eldalin.cathome4.99");
        idle();
        assertEquals(List.of("paySucc(com.eldalin.cathome4.99)"), GameNative.received);
    }

    @Test
    public void restoreHandsEachKnownPurchaseToTheGameAndConsumesIt() throws Exception {
        AppActivity.Reduction();
        idle();
        assertTrue(GameNative.received.isEmpty());
        storeHistory(new ArrayList<>());
        // Purchases stay owned until the restore consumes them; with auto-consume on they would be
        // consumed at purchase and the counts below would be 0.
        GoogleBillingUtil.setIsAutoConsumeAsync(false);
        AppActivity.callLaunchPurchaseFlow("com.eldalin.cathome0.99");
        AppActivity.callLaunchPurchaseFlow("com.eldalin.cathome.gift6.99");
        idle();
        GameNative.received.clear();
        ShadowLog.clear();
        AppActivity.Reduction();
        idle();
        // Receipts follow the order of the purchase history.
        assertEquals(List.of("paySucc(com.eldalin.cathome0.99)", "paySucc(com.eldalin.cathome.gift6.99)"), GameNative.received);
        assertEquals(1, logged("GoogleBillingUtil", "consumed com.eldalin.cathome0.99"));
        assertEquals(1, logged("GoogleBillingUtil", "consumed com.eldalin.cathome.gift6.99"));
    }
}

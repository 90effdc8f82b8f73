/*
 * Main Cocos2d-x activity that starts every SDK the game uses and exposes static entry points for
 * native code: billing, version lookup and a network check. onCreate stores the activity and
 * context in static fields first, because Admob, AppsFlyer, FaceBookEvent and the static helpers
 * here read them. Purchases reach the game through buySucc, which posts the native paySucc call to
 * the UI thread; this happens both for a new purchase, via OnMyGoogleBillingListener, and for
 * restored history, via onPurchaseHistoryResponse. Ad lifecycle calls are forwarded to Admob from
 * onResume, onPause and onDestroy.
 */
package com.eldalin.cathome;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;
import com.tjbaobao.gitee.billing.OnGoogleBillingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity implements PurchaseHistoryResponseListener{
    /**
     * Static handles set in onCreate; every static method below and several other classes need
     * them to be non-null.
     */
    public static Activity APPactivity;
    public static Context APPcontext;
    private GoogleBillingUtil googleBillingUtil;


    private OnGoogleBillingListener mOnConsumeResponseListener = new OnMyGoogleBillingListener();

    /**
     * Restores past purchases: each history entry whose SKU is one of the twelve products is
     * reported to the game and then consumed. This list must match skus1 in initGooglePay, or a
     * newly added product is never restored.
     */
    @Override
    public void onPurchaseHistoryResponse(int result, List<Purchase> list) {
        // A null list produces no calls at all.
        if (list != null) { // 在查询支付数据不为空的时候  进行处理
            //遍历查询到的数据
            for (Purchase purchase : list) {
                if ("com.eldalin.cathome0.99".equals(purchase.getSku())
                || "com.eldalin.cathome4.99".equals(purchase.getSku())
                || "com.eldalin.cathome9.99".equals(purchase.getSku())
                || "com.eldalin.cathome19.99".equals(purchase.getSku())
                || "com.eldalin.cathome39.99".equals(purchase.getSku())
                || "com.eldalin.cathome74.99".equals(purchase.getSku())
                || "com.eldalin.cathome.gift1.99".equals(purchase.getSku())
                || "com.eldalin.cathome.gift6.99".equals(purchase.getSku())
                || "com.eldalin.cathome.gift15.99".equals(purchase.getSku())
                || "com.eldalin.cathome.gift29.99".equals(purchase.getSku())
                || "com.eldalin.cathome.gift54.99".equals(purchase.getSku())
                || "com.eldalin.cathome.gift99.99".equals(purchase.getSku())) {

                    GoogleBillingUtil.getInstance().getSubsPositionBySku(purchase.getSku());

                    // The game is notified before the consume request is sent.
                    buySucc(purchase.getSku());
                    // Consuming an in-app product is what lets Google Play sell it again.
                    GoogleBillingUtil.getInstance().consumeAsyncInApp(APPactivity, purchase.getSku()) ;
                }
            }
        }
    }

    public static FirebaseAnalytics mFirebaseAnalytics;

    public static native void paySucc(String val);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before any initialization call, because initAdmob, initAppsFlyer and FBInit read
        // these static fields.
        APPcontext = this.getContext();
        APPactivity = this;
        onHide();

                initGooglePay();


        Admob.initAdmob(this);
                AppsFlyer.initAppsFlyer(getApplication());
                FaceBookEvent.FBInit();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UMConfigure.init(AppActivity.this,"YOUR_UMENG_APP_KEY", "google play"
                , UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(this);
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // A non-root instance returns here, so only the display-cutout setup below is skipped; all
        // SDKs are already initialised by this point.
        if (!isTaskRoot()) {
            return;
        }

        /**
         * 刘海屏
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, content may extend into the cutout along the short screen
            // edges.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        /** 刘海屏 end **/

    }

    /**
     * Registers the twelve in-app SKUs with the billing helper and connects it; the built instance
     * is kept for onDestroy.
     */
    public void initGooglePay(){
        GoogleBillingUtil.isDebug(true);

        String[] skus1 = {
                "com.eldalin.cathome0.99",
                "com.eldalin.cathome4.99",
                "com.eldalin.cathome9.99",
                "com.eldalin.cathome19.99",
                "com.eldalin.cathome39.99",
                "com.eldalin.cathome74.99",
                "com.eldalin.cathome.gift1.99",
                "com.eldalin.cathome.gift6.99",
                "com.eldalin.cathome.gift15.99",
                "com.eldalin.cathome.gift29.99",
                "com.eldalin.cathome.gift54.99",
                "com.eldalin.cathome.gift99.99"
        };

        // Null is passed for the subscription SKUs.
        GoogleBillingUtil.setSkus(skus1,null);  //传入商品内购订阅 商品ID可选可不选
        GoogleBillingUtil.setIsAutoConsumeAsync(true);
        // Purchase results arrive in mOnConsumeResponseListener.
        googleBillingUtil=GoogleBillingUtil.getInstance().addOnGoogleBillingListener(this, mOnConsumeResponseListener).build(this);

    }

    @Override
    public void onResume() {
        Admob.admobOnResume();
        super.onResume();
        // Immersive flags are reapplied on every resume.
        this.onHide();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        Admob.admobOnPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        Admob.admobOnDestroy();
        super.onDestroy();
        // Relies on initGooglePay having run in onCreate.
        googleBillingUtil.onDestroy(this);
    }

    /**
     * Hides the status and navigation bars; on KitKat and later, sticky immersive mode keeps them
     * hidden after a swipe briefly reveals them, while the Jelly Bean flags let them return on
     * user interaction.
     */
    public void onHide() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails;
     * getGameVersion does the same without the extra print.
     */
    public static String getVerName() {
        System.out.print("11111");
        String ver = "";
        try {
            PackageManager ps = APPcontext.getPackageManager();
            PackageInfo pi = ps.getPackageInfo(APPcontext.getPackageName(), 0);
            ver = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("getVerName = " + ver);
        return ver;
    }

    public static String getGameVersion() {
        String ver = "";
        try {
            PackageManager ps = APPcontext.getPackageManager();
            PackageInfo pi = ps.getPackageInfo(APPcontext.getPackageName(), 0);
            ver = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("getVerName = " + ver);
        return ver;
    }


    /**
     * Posts the native paySucc call with the SKU to the UI thread; both the live purchase listener
     * and history restore use it.
     */
    public static void buySucc(final String val)
    {
        System.out.println("callLaunchPurchaseFlow buy succ" + val);
        APPactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paySucc(val);
            }
        });
    }
    /**
     * Starts Google Play's purchase flow for one SKU; the result comes back through
     * OnMyGoogleBillingListener.
     */
    public static void callLaunchPurchaseFlow(final String  sku)
    {
        System.out.println("callLaunchPurchaseFlow:" + sku);
        GoogleBillingUtil.getInstance().purchaseInApp(APPactivity,sku);

    }

    /**
     * Queries in-app purchase history so that earlier purchases can be restored.
     */
    public static void Reduction(){
        GoogleBillingUtil.getInstance().queryPurchaseHistoryAsyncInApp(APPactivity);
    }

    public static boolean isNetAvaliable() {

        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) APPcontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true whenever an active network exists, without checking that it is connected.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return true;
        }

        return false;
    }

    /**
     * Reports the SKU of every successful purchase to the game, ignoring whether it is a
     * subscription and the count and index arguments.
     */
    private class OnMyGoogleBillingListener extends OnGoogleBillingListener{
        @Override
        public void onPurchaseSuccess(@NonNull Purchase purchase, boolean isSubscribe, int sendCount, int index) {
            buySucc(purchase.getSku());
        }
    }


}

// Stand-in for the Google Mobile Ads SDK, as MobileAds says.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

// Stand-in for the Google Mobile Ads SDK's full-screen ad (not served here). There is no ad
// network: no ad is ever loaded, isLoaded() stays false and show() displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

  public InterstitialAd(Context context) {
  }

  /**
   * Ignored; the SDK's loadAd throws without a unit id.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener adListener) {
  }

  public void loadAd(AdRequest request) {
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {
  }
}

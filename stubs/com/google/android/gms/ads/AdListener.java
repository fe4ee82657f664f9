// Stand-in for the Google Mobile Ads SDK's ad listener (not served here). Since no ad network is
// reached, the stand-ins never call it.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}

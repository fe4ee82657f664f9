// Stand-in for the Google Mobile Ads SDK's banner size (not served here); only SMART_BANNER is used.
package com.google.android.gms.ads;

public final class AdSize {

  public static final AdSize SMART_BANNER = new AdSize();

  private AdSize() {
  }
}

// Stand-in for the Google Mobile Ads SDK's banner view (not served here). There is no ad network:
// no ad is ever requested or shown, and the empty frame takes no room on the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  public AdView(Context context) {
    super(context);
  }

  /**
   * Ignored; the SDK's loadAd throws without unit id and size.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(AdSize adSize) {
  }

  public void loadAd(AdRequest request) {
  }

  public void resume() {
  }

  public void pause() {
  }

  public void destroy() {
  }
}

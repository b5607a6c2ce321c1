/*
 * Stand-in in stubs/ for the Facebook Audience Network SDK, which no registry here serves. No ad
 * is fetched: an AdView is a plain placeholder marked "Ad" that reports itself loaded.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}

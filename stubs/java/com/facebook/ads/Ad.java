/*
 * Stand-in in stubs/ for the Facebook Audience Network SDK, which no registry here serves. No ad
 * is fetched: an AdView is a plain placeholder marked "Ad" that reports itself loaded.
 */
package com.facebook.ads;

public interface Ad {
}

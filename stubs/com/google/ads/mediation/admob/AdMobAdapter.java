/*
 * Stand-in for the AdMob mediation adapter (the library is not served here): only its type is used.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

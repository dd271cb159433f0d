/*
 * Stand-in for an internal Google Analytics type named by the unused HitTracker leftover.
 */
package com.google.android.gms.internal;

public final class fd {
}

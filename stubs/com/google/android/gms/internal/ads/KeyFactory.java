// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package com.google.android.gms.internal.ads;

/** Base of the factories that make a key manager's keys. */
public abstract class KeyFactory {
}

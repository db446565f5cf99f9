// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package com.google.android.gms.internal.ads;

import java.util.Set;

/** The state of a future that waits for several inputs (guarded by the object's own lock). */
public class AggregateFutureState<V> {
    /** The failures already seen among the inputs; set once. */
    public Set<Throwable> seenExceptions;
    /** The number of inputs still to complete. */
    public int remaining;
}

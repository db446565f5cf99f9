package app.crypto.support;

import java.util.Set;

/**
 * Updates the shared state of an aggregate future while holding the state object's own monitor.
 * Threads finishing inputs concurrently therefore see consistent values.
 */
public final class WaiterHelper extends futures.AggregateStateHelper {
    @Override
    public final void setSeenExceptions(com.google.android.gms.internal.ads.AggregateFutureState<?> input, Set<Throwable> expected, Set<Throwable> found) {
        synchronized (input) {
            // Only the first caller's set is kept; later sets and the expected argument are
            // ignored.
            if (input.seenExceptions == null)
                input.seenExceptions = found;
        }
    }

    @Override
    public final int decrementWaiters(com.google.android.gms.internal.ads.AggregateFutureState<?> input) {
        synchronized (input) {
            // The count is decremented and read under the same lock, so exactly one caller sees
            // any given new value.
            return --input.remaining;
        }
    }

    public WaiterHelper() {
        super(1);
    }
}

// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package futures;

import com.google.android.gms.internal.ads.AggregateFutureState;

import java.util.Set;

/** Updates the shared state of a future that waits for several inputs. */
public abstract class AggregateStateHelper {
    public final int variant;

    protected AggregateStateHelper(int variant) {
        this.variant = variant;
    }

    /** Records the failures seen among the inputs, unless some were recorded already. */
    public abstract void setSeenExceptions(AggregateFutureState<?> input, Set<Throwable> expected, Set<Throwable> found);

    /** Counts one more input complete; answers how many are left. */
    public abstract int decrementWaiters(AggregateFutureState<?> input);
}

package app.crypto.support;

import java.util.Set;

public final class WaiterHelper extends futures.AggregateStateHelper {
    @Override
    public final void setSeenExceptions(com.google.android.gms.internal.ads.q0_2<?> input, Set<Throwable> expected, Set<Throwable> found) {
        synchronized (input) {
            if (input.m == null)
                input.m = found;
        }
    }

    @Override
    public final int decrementWaiters(com.google.android.gms.internal.ads.q0_2<?> input) {
        synchronized (input) {
            return --input.n;
        }
    }

    public WaiterHelper() {
        super(1);
    }
}

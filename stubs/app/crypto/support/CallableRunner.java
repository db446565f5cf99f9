// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import com.google.android.gms.internal.ads.AbstractFuture;

import java.util.concurrent.Callable;

/** Runs a {@link Callable} and completes the future with what it returns or throws. */
public final class CallableRunner<V> extends InterruptibleRunner<V> {
    public final Callable<V> callable;

    public CallableRunner(AbstractFuture<V> future, Callable<V> callable) {
        super(future);
        this.callable = callable;
    }

    @Override
    protected V compute() throws Exception {
        return callable.call();
    }

    @Override
    public String toString() {
        return callable.toString();
    }
}

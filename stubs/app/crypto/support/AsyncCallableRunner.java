// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import com.google.android.gms.internal.ads.AbstractFuture;

import java.util.concurrent.ExecutionException;

/** Runs an {@link AsyncSource}, waits for the future it answers, and completes this future the same way. */
public final class AsyncCallableRunner<V> extends InterruptibleRunner<V> {
    public final AsyncSource<V> source;

    public AsyncCallableRunner(AbstractFuture<V> future, AsyncSource<V> source) {
        super(future);
        this.source = source;
    }

    @Override
    protected V compute() throws Exception {
        try {
            return source.call().get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    @Override
    public String toString() {
        return source.toString();
    }
}

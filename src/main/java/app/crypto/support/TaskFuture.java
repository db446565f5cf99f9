/*
 * A runnable future whose work is done by a delegate runner wrapping either a Callable or an
 * AsyncSource. The delegate field is volatile and is cleared after run() and after completion.
 * Each method first copies it to a local, so a concurrent clear cannot cause a null dereference
 * mid-call.
 */
package app.crypto.support;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class TaskFuture<V> extends com.google.android.gms.internal.ads.AbstractFuture<V> implements RunnableFuture<V> {
    public volatile InterruptibleRunner<?> delegate;

    public TaskFuture(Callable<V> callable) {
        delegate = new CallableRunner(this, callable);
    }

    public TaskFuture(AsyncSource<V> callable) {
        delegate = new AsyncCallableRunner(this, callable);
    }

    @Override
    public final String pendingToString() {
        // While the delegate exists, the pending description shows it as task=[...]. After the
        // delegate is cleared, the superclass text is used.
        InterruptibleRunner<?> delegate = this.delegate;
        if (delegate != null) {
            String description = delegate.toString();
            return "task=[" + description + "]";
        }
        return super.pendingToString();
    }

    @Override
    public final void afterDone() {
        // If the future was cancelled with interruption, the still-running delegate is
        // interrupted. The field is then dropped either way.
        if (wasInterrupted()) {
            InterruptibleRunner<?> delegate = this.delegate;
            if (delegate != null)
                delegate.interrupt();
        }
        this.delegate = null;
    }

    @Override
    public final void run() {
        InterruptibleRunner<?> delegate = this.delegate;
        if (delegate != null)
            delegate.run();
        // Clearing the delegate after running releases the runner and its callable, and it makes a
        // second run() do nothing.
        this.delegate = null;
    }
}

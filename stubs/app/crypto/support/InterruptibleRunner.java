// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import com.google.android.gms.internal.ads.AbstractFuture;

/**
 * Runs a task once on the calling thread and completes its future with the task's result or
 * failure; {@link #interrupt} interrupts the thread while the task runs.
 */
public abstract class InterruptibleRunner<T> implements Runnable {
    public final AbstractFuture<T> future;
    private volatile Thread runner;

    protected InterruptibleRunner(AbstractFuture<T> future) {
        this.future = future;
    }

    protected abstract T compute() throws Exception;

    @Override
    public final void run() {
        if (future.isDone())
            return;
        runner = Thread.currentThread();
        try {
            future.set(compute());
        } catch (Throwable e) {
            future.setException(e);
        } finally {
            runner = null;
        }
    }

    public final void interrupt() {
        Thread thread = runner;
        if (thread != null)
            thread.interrupt();
    }
}

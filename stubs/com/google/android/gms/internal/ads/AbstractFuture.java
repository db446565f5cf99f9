// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once: by {@link #set}, {@link #setException} or {@link #cancel}. {@link #h}
 * runs after it completes; {@link #g} describes the pending work in {@link #toString}.
 */
public abstract class AbstractFuture<V> implements Future<V> {
    private boolean done;
    private boolean cancelled;
    private boolean interrupted;
    private V value;
    private Throwable failure;

    public boolean set(V value) {
        return complete(value, null, false, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true, mayInterruptIfRunning);
    }

    private boolean complete(V value, Throwable failure, boolean cancelled, boolean interrupted) {
        synchronized (this) {
            if (done)
                return false;
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            this.interrupted = interrupted;
            done = true;
            notifyAll();
        }
        afterDone();
        return true;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done)
            wait();
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        for (long left = unit.toNanos(timeout); !done; left = deadline - System.nanoTime()) {
            if (left <= 0)
                throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (cancelled)
            throw new CancellationException();
        if (failure != null)
            throw new ExecutionException(failure);
        return value;
    }

    /** Describes the pending work; null when there is nothing to tell. */
    protected String pendingToString() {
        return null;
    }

    /** Runs once, after the future completes. */
    protected void afterDone() {
    }

    /** True when the future was cancelled with leave to interrupt its work. */
    protected final synchronized boolean wasInterrupted() {
        return interrupted;
    }

    @Override
    public String toString() {
        String pending = pendingToString();
        return super.toString() + (isDone() ? "[done]" : pending == null ? "[pending]" : "[pending, " + pending + "]");
    }
}

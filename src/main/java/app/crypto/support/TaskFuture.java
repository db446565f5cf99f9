package app.crypto.support;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class TaskFuture<V> extends com.google.android.gms.internal.ads.s0_2<V> implements RunnableFuture<V> {
    public volatile InterruptibleRunner<?> delegate;

    public TaskFuture(Callable<V> callable) {
        delegate = new CallableRunner(this, callable);
    }

    public TaskFuture(AsyncSource<V> callable) {
        delegate = new AsyncCallableRunner(this, callable);
    }

    @Override
    public final String g() {
        InterruptibleRunner<?> delegate = this.delegate;
        if (delegate != null) {
            String description = delegate.toString();
            return text.StringConcat.appendAll(new StringBuilder(description.length() + 7), "task=[", description, "]");
        }
        return super.g();
    }

    @Override
    public final void h() {
        if (j()) {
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
        this.delegate = null;
    }
}

// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import java.util.concurrent.Future;

/** Starts work and answers the future of its result. */
public interface AsyncSource<V> {
    Future<V> call() throws Exception;
}

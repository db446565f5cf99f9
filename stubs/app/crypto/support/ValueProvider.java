// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** Provides a value of type T on each call. */
public interface ValueProvider<T> {
    T get();
}

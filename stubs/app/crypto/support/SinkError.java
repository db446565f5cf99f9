// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** A failure handed to {@link EventSink#onFailure}; the files use it only as a type. */
public class SinkError {
}

/*
 * A single callback through which a ResultPayload is delivered.
 */
package app.crypto.support;

public interface ResultListener {
    void onResult(ResultPayload result);
}

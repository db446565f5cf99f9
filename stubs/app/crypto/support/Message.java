// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** A parsed key message, as a key manager parses and validates it. */
public interface Message {
}

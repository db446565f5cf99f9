// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** The primitive (authenticated encryption) a key manager makes from its keys; used only as a type. */
public interface AeadPrimitive {
}

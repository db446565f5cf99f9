// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** The format message from which XChaCha20Poly1305 keys are made; used only as a type. */
public final class XChaChaKeyFormat implements Message {
}

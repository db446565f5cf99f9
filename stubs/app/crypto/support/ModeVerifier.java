// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** Tells whether a numeric code is one of the known values of a field. */
public interface ModeVerifier {
    boolean isKnownMode(int code);
}

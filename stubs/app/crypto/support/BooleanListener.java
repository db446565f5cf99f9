// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** Told each time a state turns on or off. */
public interface BooleanListener {
    void onStateChanged(boolean state);
}

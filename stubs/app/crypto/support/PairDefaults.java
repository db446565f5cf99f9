// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** The second value a {@link PairProvider} pairs with each provided item; set by its owner. */
public final class PairDefaults {
    public static Object defaultSecond;

    private PairDefaults() {
    }
}

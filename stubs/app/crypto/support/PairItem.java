// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** The first value of the pairs a {@link PairProvider} makes; the files use it only as a type. */
public class PairItem {
}

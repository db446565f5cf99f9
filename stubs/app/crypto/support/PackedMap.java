// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** A map packed in one array: key, value, key, value, ...; {@code size} is its number of entries. */
public final class PackedMap {
    public final Object[] keysAndValues;
    public final int size;

    public PackedMap(Object[] keysAndValues, int size) {
        this.keysAndValues = keysAndValues;
        this.size = size;
    }
}

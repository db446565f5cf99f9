/*
 * A read-only list view over a PackedMap that keeps keys and values interleaved in one array. Each
 * entry is read on demand rather than stored. The view cannot be modified.
 */
package app.crypto.support;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends ReadOnlyList {
    public final PackedMap map;

    @Override
    public final Object get(int index) {
        // An index below 0 or at or above map.size throws IndexOutOfBoundsException.
        Objects.checkIndex(index, map.size);
        // keys and values alternate in the backing array
        int index2 = index + index;
        // Entry i reads slots 2i and 2i+1, so index 2 takes its key from slot 4 and its value from
        // slot 5. A null in either slot throws NullPointerException.
        Object key = map.keysAndValues[index2];
        Objects.requireNonNull(key);
        Object value = map.keysAndValues[index2 + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return map.size;
    }

    public MapEntryList(PackedMap map) {
        super();
        this.map = map;
    }

    @Override
    public final boolean isImmutable() {
        return true;
    }
}

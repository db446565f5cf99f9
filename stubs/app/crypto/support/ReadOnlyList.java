// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import java.util.AbstractList;

/** A list that refuses changes (those of {@link AbstractList} throw); tells whether it is immutable. */
public abstract class ReadOnlyList<E> extends AbstractList<E> {
    public abstract boolean isImmutable();
}

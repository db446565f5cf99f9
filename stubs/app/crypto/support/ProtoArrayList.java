// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import java.util.AbstractList;

/** A repeated field holding a fixed array of elements; it refuses changes. */
public final class ProtoArrayList<E> extends AbstractList<E> implements ProtoList<E> {
    /** The empty list a repeated field starts with. */
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>(new Object[0]);

    private final Object[] elements;

    public ProtoArrayList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}

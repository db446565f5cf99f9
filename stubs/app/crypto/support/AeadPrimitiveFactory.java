// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** The factory of the {@link AeadPrimitive} a key manager makes. */
public final class AeadPrimitiveFactory extends PrimitiveFactory {
    public AeadPrimitiveFactory(Class<?> primitiveClass) {
        super(primitiveClass);
    }
}

// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** Makes one kind of primitive from a manager's keys; holds that kind's class. */
public abstract class PrimitiveFactory {
    public final Class<?> primitiveClass;

    protected PrimitiveFactory(Class<?> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }
}

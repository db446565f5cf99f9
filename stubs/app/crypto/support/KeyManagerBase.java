// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

/**
 * Base of the key managers: each names its key type, parses and validates its keys, and holds the
 * key class and the factories of the primitives made from its keys.
 */
public abstract class KeyManagerBase {
    public final Class<?> keyClass;
    public final PrimitiveFactory[] primitiveFactories;

    protected KeyManagerBase(Class<?> keyClass, PrimitiveFactory[] primitiveFactories) {
        this.keyClass = keyClass;
        this.primitiveFactories = primitiveFactories;
    }

    public abstract String getKeyType();

    public abstract Message parseKey(ByteString data);

    public abstract void validateKey(Message key) throws GeneralSecurityException;

    /** The kind of key material the manager's keys hold, as a code. */
    public abstract int keyMaterialType();

    public abstract com.google.android.gms.internal.ads.KeyFactory keyFactory();
}

/*
 * Key manager for XChaCha20Poly1305 keys. It parses serialized keys, checks their version and
 * length, supplies a key factory for XChaChaKeyFormat, and produces AEAD primitives through one
 * primitive factory.
 */
package app.crypto.support;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import java.security.GeneralSecurityException;

public final class XChaCha20Poly1305KeyManager extends KeyManagerBase {
    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public final Message parseKey(ByteString serializedKey) {
        // Parsing uses the empty extension registry, so no extensions are recognised.
        return XChaChaKey.parseFrom(serializedKey, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final void validateKey(Message key) throws GeneralSecurityException {
        XChaChaKey xChaChaKey = (XChaChaKey) key;
        // The key's version is checked against 0 before the length is checked.
        KeyValidators.validateVersion(xChaChaKey.getVersion(), 0);
        // The key value must be exactly 32 bytes; any other length throws
        // GeneralSecurityException.
        if (xChaChaKey.getKeyValue().size() != 32)
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
    }

    @Override
    public final int keyMaterialType() {
        return 3;
    }

    @Override
    public final com.google.android.gms.internal.ads.KeyFactory keyFactory() {
        // New keys come from XChaChaKeyFormat messages handled by KeyFormatFactory.
        return new KeyFormatFactory(this, XChaChaKeyFormat.class);
    }

    public XChaCha20Poly1305KeyManager() {
        // The only primitive registered is AeadPrimitive.
        super(XChaChaKey.class, new PrimitiveFactory[]{new AeadPrimitiveFactory(AeadPrimitive.class)});
    }
}

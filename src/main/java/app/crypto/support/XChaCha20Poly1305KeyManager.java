package app.crypto.support;

import java.security.GeneralSecurityException;

public final class XChaCha20Poly1305KeyManager extends KeyManagerBase {
    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public final Message parseKey(ByteData nd2ObjectType) {
        return XChaChaKey.parseFrom(nd2ObjectType, ParseRegistry.empty());
    }

    @Override
    public final void validateKey(Message nd2KeyType) throws GeneralSecurityException {
        XChaChaKey type = (XChaChaKey) nd2KeyType;
        KeyValidators.validateVersion(type.getVersion(), 0);
        if (type.getKeyValue().size() != 32)
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
    }

    @Override
    public final int h() {
        return 3;
    }

    @Override
    public final com.google.android.gms.internal.ads.a_2 keyFactory() {
        return new KeyFormatFactory(this, XChaChaKeyFormat.class);
    }

    public XChaCha20Poly1305KeyManager() {
        super(XChaChaKey.class, new PrimitiveFactory[]{new AeadPrimitiveFactory(AeadPrimitive.class)});
    }
}

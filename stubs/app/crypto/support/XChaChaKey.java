// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** An XChaCha20Poly1305 key: its version and its key value. */
public final class XChaChaKey implements Message {
    private final int version;
    private final ByteData keyValue;

    public XChaChaKey(int version, ByteData keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    /** Reads a key laid out as one version byte followed by the key value; no bytes give version 0 and no key. */
    public static XChaChaKey parseFrom(ByteData data, ParseRegistry registry) {
        byte[] bytes = data.toByteArray();
        if (bytes.length == 0)
            return new XChaChaKey(0, ByteData.copyFrom(bytes));
        return new XChaChaKey(bytes[0] & 0xff, ByteData.copyFrom(bytes, 1, bytes.length - 1));
    }

    public int getVersion() {
        return version;
    }

    public ByteData getKeyValue() {
        return keyValue;
    }
}

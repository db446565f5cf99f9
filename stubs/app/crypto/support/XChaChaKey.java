// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** An XChaCha20Poly1305 key: its version and its key value. */
public final class XChaChaKey implements Message {
    private final int version;
    private final ByteString keyValue;

    public XChaChaKey(int version, ByteString keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    /**
     * Reads the key's protobuf form: uint32 version = 1, bytes key_value = 3; other fields are
     * skipped. Bytes that are not such a message throw.
     */
    public static XChaChaKey parseFrom(ByteString data, ExtensionRegistryLite registry) {
        CodedInputStream input = CodedInputStream.newInstance(data.toByteArray());
        int version = 0;
        ByteString keyValue = ByteString.EMPTY;
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag == 8)
                    version = input.readUInt32();
                else if (tag == 26)
                    keyValue = input.readBytes();
                else if (!input.skipField(tag))
                    throw new InvalidProtocolBufferException("unexpected end-group tag");
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return new XChaChaKey(version, keyValue);
    }

    public int getVersion() {
        return version;
    }

    public ByteString getKeyValue() {
        return keyValue;
    }
}

/*
 * Checks that XChaCha20Poly1305KeyManager.validateKey accepts only a version-0 key of 32 bytes,
 * and that parseKey rejects truncated bytes. Keys are built by hand in protobuf wire form and then
 * parsed by the manager itself.
 */
package app.crypto.support;

import static org.junit.Assert.assertThrows;

import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class XChaCha20Poly1305KeyManagerTest {

    /** A key in its protobuf form (uint32 version = 1, bytes key_value = 3), as parsed by the manager. */
    private static Message key(XChaCha20Poly1305KeyManager manager, int version, int keyLength) {
        // Version 0 is the protobuf default, so its field is left out and the key field starts at
        // index 0.
        int head = version == 0 ? 0 : 2;
        byte[] data = new byte[head + 2 + keyLength];
        if (version != 0) {
            // Tag 8 marks field 1 as a varint; the version follows it as one byte.
            data[0] = 8;
            data[1] = (byte) version;
        }
        // Tag 26 marks field 3 as length-delimited; the next byte is the key length, and the key
        // bytes follow it.
        data[head] = 26;
        data[head + 1] = (byte) keyLength;
        return manager.parseKey(ByteString.copyFrom(data));
    }

    @Test
    public void validateKeyAcceptsOnlyA32ByteKeyOfAKnownVersion() throws GeneralSecurityException {
        XChaCha20Poly1305KeyManager manager = new XChaCha20Poly1305KeyManager();
        // Version 0 with a 32-byte key is the one accepted case.
        manager.validateKey(key(manager, 0, 32));
        // A wrong length and a nonzero version are each rejected.
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(key(manager, 0, 16)));
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(key(manager, 1, 32)));
        // A key value that is cut short is no message.
        assertThrows(IllegalArgumentException.class, () -> manager.parseKey(ByteString.copyFrom(new byte[]{26, 32, 1})));
    }
}

package app.crypto.support;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class XChaCha20Poly1305KeyManagerTest {

    /** A key as parsed by the manager: version byte, then the key value. */
    private static Message key(XChaCha20Poly1305KeyManager manager, int version, int keyLength) {
        byte[] data = new byte[1 + keyLength];
        data[0] = (byte) version;
        return manager.parseKey(ByteData.copyFrom(data));
    }

    @Test
    public void validateKeyAcceptsOnlyA32ByteKeyOfAKnownVersion() throws GeneralSecurityException {
        XChaCha20Poly1305KeyManager manager = new XChaCha20Poly1305KeyManager();
        manager.validateKey(key(manager, 0, 32));
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(key(manager, 0, 16)));
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(key(manager, 1, 32)));
    }
}

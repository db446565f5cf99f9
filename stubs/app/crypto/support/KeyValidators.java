// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import java.security.GeneralSecurityException;

/** Checks shared by the key managers. */
public final class KeyValidators {
    private KeyValidators() {
    }

    /** Refuses a key version above the highest one the manager knows. */
    public static void validateVersion(int version, int maxExpected) throws GeneralSecurityException {
        if (version > maxExpected)
            throw new GeneralSecurityException("key version " + version + " is above " + maxExpected);
    }
}

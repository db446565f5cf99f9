/*
 * Accepts mode codes 0 and 1 only, rejecting every other value. EntryMessage's schema uses the
 * shared INSTANCE.
 */
package app.crypto.support;

public final class KnownModeChecker implements ModeVerifier {
    public static final ModeVerifier INSTANCE = new KnownModeChecker();

    @Override
    public final boolean isKnownMode(int code) {
        return (code == 0 || code == 1);
    }
}

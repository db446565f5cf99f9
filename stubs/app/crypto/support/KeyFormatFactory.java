// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** Makes a manager's keys from a key format message of the given class. */
public final class KeyFormatFactory extends com.google.android.gms.internal.ads.KeyFactory {
    public final KeyManagerBase manager;
    public final Class<?> formatClass;

    public KeyFormatFactory(KeyManagerBase manager, Class<?> formatClass) {
        this.manager = manager;
        this.formatClass = formatClass;
    }
}

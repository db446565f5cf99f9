// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

/** The extensions known while parsing a message; the files use only the empty one. */
public final class ParseRegistry {
    private static final ParseRegistry EMPTY = new ParseRegistry();

    private ParseRegistry() {
    }

    public static ParseRegistry empty() {
        return EMPTY;
    }
}

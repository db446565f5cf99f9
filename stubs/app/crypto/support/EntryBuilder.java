// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import com.google.protobuf.GeneratedMessageLite;

/** The builder of {@link EntryMessage}; the files only make it. */
public final class EntryBuilder extends GeneratedMessageLite.Builder<EntryMessage, EntryBuilder> {
    public EntryBuilder(int variant) {
        super(EntryMessage.getDefaultInstance());
    }
}

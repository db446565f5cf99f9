// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import com.google.protobuf.GeneratedMessageLite;

/** The builder of {@link EntryDetails}; the files only make it. */
public final class DetailsBuilder extends GeneratedMessageLite.Builder<EntryDetails, DetailsBuilder> {
    public DetailsBuilder(int variant) {
        super(EntryDetails.getDefaultInstance());
    }
}

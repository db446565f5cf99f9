// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import java.util.List;

/** A message's repeated field. */
public interface ProtoList<E> extends List<E> {
}

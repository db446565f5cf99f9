// Stand-in for the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The state of each ad network adapter, by class name (none here). */
public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}

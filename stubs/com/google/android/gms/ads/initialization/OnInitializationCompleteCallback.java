// Stand-in for the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteCallback {
    void onInitializationComplete(InitializationStatus initializationStatus);
}

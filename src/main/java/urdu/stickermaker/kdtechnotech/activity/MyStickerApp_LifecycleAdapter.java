/*
 * Forwards process lifecycle events to MyStickerApp and acts only on ON_START, by calling
 * onMoveToForeground; the catch-all onAny pass and every other event do nothing. When a logger is
 * present, approveCall decides whether the call goes ahead.
 */
package urdu.stickermaker.kdtechnotech.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyStickerApp_LifecycleAdapter implements GeneratedAdapter {

    public final MyStickerApp app;

    public MyStickerApp_LifecycleAdapter(MyStickerApp app) {

        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger) {

                app.onMoveToForeground();
                return;
            }
            // bit 1 records that onMoveToForeground was already called for this event
            if (!logger.approveCall("onMoveToForeground", 1)) return;

            app.onMoveToForeground();
            return;
        }
    }
}

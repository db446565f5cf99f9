package urdu.stickermaker.kdtechnotech.activity;

import androidx.lifecycle.f_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.k_2;

import e.r_2;

import java.util.Map;

public class MyStickerApp_LifecycleAdapter implements f_2 {

    public final MyStickerApp app;

    public MyStickerApp_LifecycleAdapter(MyStickerApp app) {

        this.app = app;
    }

    @Override
    public void a(k_2 owner, g_2.b_2 event, boolean onAny, r_2 logger) {
        boolean hasLogger = logger != null;
        // Only an ON_START event outside onAny reaches the app; every other call does nothing.
        if (onAny) {
            return;
        }

        if (event == g_2.b_2.ON_START) {
            // Without a logger there is no record of earlier calls, so the method runs directly.
            if (!hasLogger) {

                app.onMoveToForeground();
                return;
            }
            // bit 1 records that onMoveToForeground was already called for this event
            Integer version = (Integer) ((Map) logger.g).get("onMoveToForeground");
            int calledMask = version == null ? 0 : version.intValue();
            boolean alreadyCalled = (calledMask & 1) != 0;
            ((Map) logger.g).put("onMoveToForeground", calledMask | 1);
            if (alreadyCalled) return;

            app.onMoveToForeground();
            return;
        }
    }
}

package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which packs WhatsApp has accepted, by identifier, so that both pack lists can mark
 * them as added.
 */
public class StickerPackStore {
    private static final String PREFS = "added_sticker_packs";

    public static boolean isPackAdded(Context context, String identifier) {
        return prefs(context).getBoolean(identifier, false);
    }

    public static void setPackAdded(Context context, String identifier) {
        prefs(context).edit().putBoolean(identifier, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

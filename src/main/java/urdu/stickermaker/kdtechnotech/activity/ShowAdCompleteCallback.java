package urdu.stickermaker.kdtechnotech.activity;

/**
 * Told when the app-open ad has closed. Nothing more to do: the user goes back to the screen that
 * was in front.
 */
public final class ShowAdCompleteCallback implements MyStickerApp.AppOpenAdCallback {
    public static final ShowAdCompleteCallback INSTANCE = new ShowAdCompleteCallback();

    @Override
    public final void onShowAdComplete() {
    }
}

package utils;

/**
 * App-wide switches. adsEnabled is decided in MyStickerApp.onCreate from the installer and the
 * stored version; screens read it before requesting banners and interstitials.
 */
public class AppConfig {
    public static boolean adsEnabled = true;
}

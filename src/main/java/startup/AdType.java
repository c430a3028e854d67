package startup;

import app.ads.AppOpenAdManager;

/**
 * The kind of app-open ad shown on a move to the foreground.
 */
public enum AdType implements AppOpenAdManager.AdListener {
    DEFAULT
}

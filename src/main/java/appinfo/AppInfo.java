package appinfo;

import android.content.Context;

/**
 * What is known about the app: its context, its name and the platform info component.
 */
public class AppInfo {
    public final Context context;
    public final String name;
    public final Object platformInfo;

    public AppInfo(Context context, String name, Object platformInfo) {
        this.context = context;
        this.name = name;
        this.platformInfo = platformInfo;
    }
}

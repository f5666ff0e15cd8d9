package appconfig;

import app.facade.AppInfoHelper;

/**
 * The app's type number that the community's post requests send ("appType", "source" android_N), as the app's
 * info helper gives it.
 */
public class AppConfig {
    public static int getAppType() {
        return AppInfoHelper.getAppType2();
    }
}

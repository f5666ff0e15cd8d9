// Stand-in for skin-support's SkinCompatManager (not served): the app's skin set-up (VideoHelper.init) registers its
// view inflaters and switches, and the question bank's video answer page switches to the "landscape" skin and back.
// No skin packages are loaded here; the manager keeps which skin is chosen, and the views keep the app's own
// resources (the default skin).
package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    private String skinName = "";
    private Application application;
    private final List<Object> inflaters = new ArrayList<>();
    private boolean statusBarColorEnable = true;
    private boolean windowBackgroundEnable = true;

    private SkinCompatManager() {
    }

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** The one manager of the process, for this application. */
    public static synchronized SkinCompatManager withoutActivity(Application application) {
        if (INSTANCE.application == null) {
            INSTANCE.application = application;
        }
        return INSTANCE;
    }

    /** The same manager, made from the context's application. */
    public static SkinCompatManager init(android.content.Context context) {
        return withoutActivity((Application) context.getApplicationContext());
    }

    public SkinCompatManager addInflater(Object inflater) {
        if (!inflaters.contains(inflater)) {
            inflaters.add(inflater);
        }
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        statusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        windowBackgroundEnable = enable;
        return this;
    }

    /** The saved skin; none is saved, so the default skin stays. */
    public void loadSkin() {
    }

    /** Chooses the skin by name; strategy is how the real library finds the skin package (unused here). */
    public synchronized void loadSkin(String skinName, int strategy) {
        this.skinName = skinName == null ? "" : skinName;
    }

    /** Back to the app's own theme (no skin). */
    public synchronized void restoreDefaultTheme() {
        skinName = "";
    }

    public synchronized String getCurSkinName() {
        return skinName;
    }

    public List<Object> getInflaters() {
        return inflaters;
    }
}

// Stand-in for skin-support's SkinCompatManager (not served): the question bank's video answer page switches to
// the "landscape" skin and back. No skin packages are loaded here; the manager keeps which skin is chosen, and the
// views keep the app's own resources.
package skin.support;

public final class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    private String skinName = "";

    private SkinCompatManager() {
    }

    public static SkinCompatManager getInstance() {
        return INSTANCE;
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
}

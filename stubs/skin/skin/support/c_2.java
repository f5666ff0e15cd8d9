// Stand-in for skin-support's SkinCompatManager (shrunk skin.support.c_2, not served): the app's skin set-up
// (VideoHelper.init) registers its view inflaters and switches; no skin package is shipped, so the default skin
// (the app's own resources) stays loaded.
package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private static c_2 instance;
    private final Application application;
    private final List<Object> inflaters = new ArrayList<>();
    private boolean statusBarColorEnable = true;
    private boolean windowBackgroundEnable = true;

    private c_2(Application application) {
        this.application = application;
    }

    /** init(application): the one manager of the process. */
    public static synchronized c_2 L(Application application) {
        if (instance == null) {
            instance = new c_2(application);
        }
        return instance;
    }

    /** withoutActivity(context): the same manager, made from the context's application. */
    public static c_2 w(android.content.Context context) {
        return L((Application) context.getApplicationContext());
    }

    /** addInflater(inflater). */
    public c_2 l(Object inflater) {
        if (!inflaters.contains(inflater)) {
            inflaters.add(inflater);
        }
        return this;
    }

    /** setSkinStatusBarColorEnable(enable). */
    public c_2 J(boolean enable) {
        statusBarColorEnable = enable;
        return this;
    }

    /** setSkinWindowBackgroundEnable(enable). */
    public c_2 K(boolean enable) {
        windowBackgroundEnable = enable;
        return this;
    }

    /** loadSkin(): the saved skin; none is saved, so the default skin stays. */
    public void B() {
    }

    public List<Object> getInflaters() {
        return inflaters;
    }
}

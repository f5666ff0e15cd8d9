package duia.lorlevia.core.base;

/**
 * The core module's name for the fragment base, which stands as
 * duia.lorlevia.login.core.base.DFragment; here it is also a DialogClickListener, as its
 * subclasses hand themselves to ClickHelper.
 */
public abstract class DFragment extends duia.lorlevia.login.core.base.DFragment implements DialogListeners.DialogClickListener {

    /** Logs an error of the page under its tag. */
    protected void logError(String message) {
        e(message);
    }
}

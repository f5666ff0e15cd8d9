package duia.lorlevia.core.base;

/**
 * The core module's name for the activity base, which stands as
 * duia.lorlevia.login.core.base.DActivity; here it is also a DialogClickListener, as its
 * subclasses hand themselves to ClickHelper.
 */
public abstract class DActivity extends duia.lorlevia.login.core.base.DActivity implements DialogListeners.DialogClickListener {
}

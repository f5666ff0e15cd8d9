package duia.lorlevia.core.base;

/**
 * 输入与对话框回调 of the old account pages.
 */
public class BaseTextListeners {

    /** Called with the whole text after each change. */
    public interface TextChangeListener {
        void onTextChanged(CharSequence text);
    }

    /** A dialog button's click. */
    public interface OnDialogClickListener extends DialogListeners.DialogClickListener {
    }
}

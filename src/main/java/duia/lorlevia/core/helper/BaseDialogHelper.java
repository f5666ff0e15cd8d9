package duia.lorlevia.core.helper;

/**
 * The core module's name for the dialog base, which stands as
 * com.evdanix.tool_core.helper.BaseDialogHelper.
 */
public abstract class BaseDialogHelper extends com.evdanix.tool_core.helper.BaseDialogHelper {
}

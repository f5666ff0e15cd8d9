package com.netease.nim.uikit.session.dialog;

import com.evdanix.tool_core.helper.BaseDialogHelper;

/**
 * Base of the team announcement dialogs: the app's dialog base (tool_core's BaseDialogHelper, with
 * its gravity, width and cancel settings), under the IM kit's name.
 */
public abstract class AnnounceBaseDialogHelper extends BaseDialogHelper {
}

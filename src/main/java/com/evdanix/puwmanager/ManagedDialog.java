package com.evdanix.puwmanager;

import android.app.Dialog;

/**
 * <pre>
 * ManagedDialog.java
 * PopupWindow  Dialog  DialogFragment  Activity管理
 *
 * Dialog类继承于ManagedPuw，用来管理Dialog
 */
public class ManagedDialog extends ManagedPuw {

    public Dialog dialog;
}

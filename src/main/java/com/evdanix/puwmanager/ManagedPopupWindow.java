package com.evdanix.puwmanager;

import android.view.View;
import android.widget.PopupWindow;

/**
 * <pre>
 * ManagedPopupWindow.java
 * PopupWindow  Dialog  DialogFragment  Activity管理
 *
 * PopupWindow类继承于ManagedPuw，用来管理PopupWindow
 */
public class ManagedPopupWindow extends ManagedPuw {

    public View anchorView;
    public PopupWindow popupWindow;
}

package com.evdanix.puwmanager;

import android.content.Context;
import android.content.Intent;

/**
 * <pre>
 * ManagedActivity.java
 * PopupWindow  Dialog  DialogFragment  Activity管理
 *
 * Activity类继承于ManagedPuw，用来管理Activity的跳转
 */
public class ManagedActivity extends ManagedPuw {
    public Context context;
    public Intent intent;
}

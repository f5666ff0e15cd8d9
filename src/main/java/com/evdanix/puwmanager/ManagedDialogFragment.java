/*
 * Holds what DialogFragment.show needs; removeDialogFragment2 also uses fragmentTag as the key to
 * dismiss or unqueue the entry.
 */
package com.evdanix.puwmanager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * <pre>
 * ManagedDialogFragment.java
 * PopupWindow  Dialog  DialogFragment  Activity管理
 *
 * DialogFragment类继承于ManagedPuw，用来管理DialogFragment
 */
public class ManagedDialogFragment extends ManagedPuw {
    public DialogFragment dialogFragment;
    public FragmentManager fragmentManager;
    public String fragmentTag;
}

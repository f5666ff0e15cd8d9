package com.evdanix.banji.ui.otherclassdialog.event;

/** Posted when the user picks another class in the other classes' dialog: the class page closes the dialog. */
public class ClassSwitchEvent {
}

package duia.lorlevia.core.dialog.event;

/**
 * Posted when the user confirms a dialog's action (syncing the class into the resume, deleting the
 * messages); the screen that showed the dialog does the work.
 */
public class ResumeSyncEvent {
}

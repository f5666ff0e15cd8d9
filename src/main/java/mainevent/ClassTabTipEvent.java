package mainevent;

/** Posted when the class list has new tips for the class tab (AppStartHelper.getClassTabTip). */
public class ClassTabTipEvent {
}

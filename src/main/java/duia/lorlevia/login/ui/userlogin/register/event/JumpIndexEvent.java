package duia.lorlevia.login.ui.userlogin.register.event;

/**
 * Go from page index to page to of a login screen (back by one, or close the screen with -1); targetIndex, toIndex and target name the same page as to.
 */
public class JumpIndexEvent {
    public final int index;
    public final int to;
    public final int target;
    public final int targetIndex;
    public final int toIndex;

    public JumpIndexEvent(int index, int to) {
        this.index = index;
        this.to = to;
        this.target = to;
        this.targetIndex = to;
        this.toIndex = to;
    }
}

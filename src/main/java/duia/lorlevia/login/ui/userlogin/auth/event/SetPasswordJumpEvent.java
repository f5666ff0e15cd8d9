package duia.lorlevia.login.ui.userlogin.auth.event;

/**
 * The code checked, going from page to target page of the auth screen.
 */
public class SetPasswordJumpEvent {
    public final String code;
    public final int page;
    public final int target;

    public SetPasswordJumpEvent(String code, int page, int target) {
        this.code = code;
        this.page = page;
        this.target = target;
    }
}

package duia.lorlevia.login.ui.userlogin.auth.event;

/**
 * The password set, going from page to target page of the auth screen.
 */
public class PlanJumpEvent {
    public final String password;
    public final int page;
    public final int target;

    public PlanJumpEvent(String password, int page, int target) {
        this.password = password;
        this.page = page;
        this.target = target;
    }
}

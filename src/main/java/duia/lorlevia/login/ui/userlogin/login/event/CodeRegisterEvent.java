package duia.lorlevia.login.ui.userlogin.login.event;

/**
 * Register with the phone and code typed on the code login page.
 */
public class CodeRegisterEvent {
    public final String phone;
    public final String code;

    public CodeRegisterEvent(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}

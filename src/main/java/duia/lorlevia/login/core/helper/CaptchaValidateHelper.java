package duia.lorlevia.login.core.helper;

import android.app.Activity;

/**
 * 滑动验证码: after repeated wrong passwords a slider captcha must pass before the next login
 * request. The captcha service is not part of this build, so the check passes at once and the
 * login goes on to the server, which still checks the password.
 */
public class CaptchaValidateHelper {
    private static final CaptchaValidateHelper INSTANCE = new CaptchaValidateHelper();

    public interface CaptchaCallback {
        void onValidated();
    }

    public static CaptchaValidateHelper getInstance() {
        return INSTANCE;
    }

    public void captchaValidate(Activity activity, CaptchaCallback callback) {
        if (callback != null) {
            callback.onValidated();
        }
    }
}

package duia.lorlevia.core.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The core module's name for the loading frame of the login and account pages, which stands as
 * duia.lorlevia.login.core.view.LoginLoadingLayout.
 */
public class LoginLoadingLayout extends duia.lorlevia.login.core.view.LoginLoadingLayout {
    public LoginLoadingLayout(Context context) {
        super(context);
    }

    public LoginLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

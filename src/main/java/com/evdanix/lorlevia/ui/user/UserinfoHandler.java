package com.evdanix.lorlevia.ui.user;

/** The answer to completing the user's nickname, e-mail and password: as the sign-up's (stored as signed in, closes). */
class UserinfoHandler extends RegistEmailHandler {

    UserinfoHandler(CompleteUserinfoActivity activity) {
        super(activity);
    }
}

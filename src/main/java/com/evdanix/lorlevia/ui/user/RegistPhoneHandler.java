package com.evdanix.lorlevia.ui.user;

/** The phone sign-up's answer: as the e-mail sign-up's. */
class RegistPhoneHandler extends RegistEmailHandler {

    RegistPhoneHandler(RegistByPhoneActivity activity) {
        super(activity);
    }
}

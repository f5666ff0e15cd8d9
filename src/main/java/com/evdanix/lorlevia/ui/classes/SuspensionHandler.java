package com.evdanix.lorlevia.ui.classes;

/** The suspension request's answer: sent closes the page; a refusal is shown. */
class SuspensionHandler extends RehabilitationHandler {

    SuspensionHandler(SuspensionPupActivity activity) {
        super(activity);
    }
}

package com.evdanix.lorlevia.ui.classes;

/** The student card's answer: saved closes the page; a refusal is shown. */
class StudentCardHandler extends RehabilitationHandler {

    StudentCardHandler(StudentCardPupActivity activity) {
        super(activity);
    }
}

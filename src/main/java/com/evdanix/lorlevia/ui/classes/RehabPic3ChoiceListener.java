package com.evdanix.lorlevia.ui.classes;

/** The source of the re-entry request's picture 3, chosen as for picture 1 (RehabPic1ChoiceListener). */
class RehabPic3ChoiceListener extends RehabPic1ChoiceListener {
    RehabPic3ChoiceListener(RehabilitationPupActivity activity) {
        super(activity);
    }
}

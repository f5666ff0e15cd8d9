package com.evdanix.lorlevia.ui.classes;

/** The source of the re-entry request's picture 2, chosen as for picture 1 (RehabPic1ChoiceListener). */
class RehabPic2ChoiceListener extends RehabPic1ChoiceListener {
    RehabPic2ChoiceListener(RehabilitationPupActivity activity) {
        super(activity);
    }
}

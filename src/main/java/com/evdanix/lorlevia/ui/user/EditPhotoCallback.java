package com.evdanix.lorlevia.ui.user;

/** The profile edit's user photo: shown as the profile shows it. */
class EditPhotoCallback extends InfoPhotoCallback {

    EditPhotoCallback(UserInfoEditActivity activity) {
        super(activity);
    }
}

package com.evdanix.lorlevia.ui.user;

/** The password page's user photo: shown as the profile shows it. */
class UserPhotoCallback extends InfoPhotoCallback {

    UserPhotoCallback(UserInfoPasswordEditActivity activity) {
        super(activity);
    }
}

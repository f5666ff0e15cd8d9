package com.mitenia;

import android.app.Activity;

/**
 * Made by the chat's web page before it shows its loading dialog (XNWebContentActivity); the page
 * itself makes and shows the dialog.
 */
class LoadingDialogHelper {

    LoadingDialogHelper(Activity activity) {
    }
}

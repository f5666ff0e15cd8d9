// Stand-in for Kace's AndroidExtensionsBase (com.kanyun.kace, not served): the owner of a cached view lookup.
package com.kanyun.kace;

import android.view.View;

public interface AndroidExtensionsBase {
    /** The view with this id under the owner (an Activity, Fragment, Dialog or View), cached by the owner. */
    <T extends View> T findViewByIdCached(AndroidExtensionsBase owner, int id, Class<T> viewClass);
}

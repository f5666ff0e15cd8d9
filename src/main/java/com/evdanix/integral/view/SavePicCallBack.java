package com.evdanix.integral.view;

/** The sign card's save callback: the app's own SavePicCallBack under the name this package uses. */
public interface SavePicCallBack extends com.evdanix.lorlevia.utils.SavePicCallBack {
}

package com.evdanix.kj.kjb;

/** The old forum's strings: the app's generated `R.string` under the name this module's code uses. */
public class StringRes extends com.evdanix.lorlevia.R.string {
}

package com.evdanix.kj.kjb;

/** The old forum's dimensions: the app's generated `R.dimen` under the name this module's code uses. */
public class DimenRes extends com.evdanix.lorlevia.R.dimen {
}

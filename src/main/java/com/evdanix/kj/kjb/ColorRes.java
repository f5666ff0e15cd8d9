package com.evdanix.kj.kjb;

/** The old forum's colours: the app's generated `R.color` under the name this module's code uses. */
public class ColorRes extends com.evdanix.lorlevia.R.color {
}

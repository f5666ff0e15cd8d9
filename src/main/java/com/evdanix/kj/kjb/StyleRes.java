package com.evdanix.kj.kjb;

/** The old forum's styles: the app's generated `R.style` under the name this module's code uses. */
public class StyleRes extends com.evdanix.lorlevia.R.style {
}

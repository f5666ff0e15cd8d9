package com.evdanix.kj.kjb;

/** The old forum's animations: the app's generated `R.anim` under the name this module's code uses. */
public class AnimRes extends com.evdanix.lorlevia.R.anim {
}

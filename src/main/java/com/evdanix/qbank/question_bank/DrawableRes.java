package com.evdanix.qbank.question_bank;

/** The old question bank's drawables: the app's generated `R.drawable` under the name this module's code uses. */
public class DrawableRes extends com.evdanix.lorlevia.R.drawable {
}

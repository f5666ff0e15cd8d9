package com.evdanix.qbank.question_bank;

/** The old question bank's layouts: the app's generated `R.layout` under the name this module's code uses. */
public class LayoutRes extends com.evdanix.lorlevia.R.layout {
}

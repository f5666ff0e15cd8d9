package com.evdanix.qbank.question_bank;

/** The old question bank's view ids: the app's generated `R.id` under the name this module's code uses. */
public class IdRes extends com.evdanix.lorlevia.R.id {
}

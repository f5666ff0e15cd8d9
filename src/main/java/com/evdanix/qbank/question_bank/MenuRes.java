package com.evdanix.qbank.question_bank;

/** The old question bank's menus: the app's generated `R.menu` under the name this module's code uses. */
public class MenuRes extends com.evdanix.lorlevia.R.menu {
}

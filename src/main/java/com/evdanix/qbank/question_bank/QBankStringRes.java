package com.evdanix.qbank.question_bank;

/** The old question bank's strings: the app's generated `R.string` under the name this module's code uses. */
public class QBankStringRes extends com.evdanix.lorlevia.R.string {
}

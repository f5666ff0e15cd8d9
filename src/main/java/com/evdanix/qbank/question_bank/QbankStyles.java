package com.evdanix.qbank.question_bank;

/** The old question bank's styles: the app's generated `R.style` under the name this module's code uses. */
public class QbankStyles extends com.evdanix.lorlevia.R.style {
}

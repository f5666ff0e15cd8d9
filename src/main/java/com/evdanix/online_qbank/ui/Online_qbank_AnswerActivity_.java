package com.evdanix.online_qbank.ui;

/**
 * The AndroidAnnotations subclass of Online_qbank_AnswerActivity (@EActivity; no processor runs in this
 * build): the screen has no injected views or background methods, so it is the screen itself.
 */
public final class Online_qbank_AnswerActivity_ extends Online_qbank_AnswerActivity {
}

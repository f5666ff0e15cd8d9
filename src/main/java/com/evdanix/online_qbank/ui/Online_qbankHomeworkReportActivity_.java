package com.evdanix.online_qbank.ui;

/**
 * The AndroidAnnotations subclass of Online_qbankHomeworkReportActivity (@EActivity; no processor runs in
 * this build): the report has no injected views or background methods, so it is the report itself.
 */
public final class Online_qbankHomeworkReportActivity_ extends Online_qbankHomeworkReportActivity {
}

package com.evdanix.qbank.question_bank.ui.model;

/**
 * The old question bank's look for its host app: the app's code ("app_ssx" is the one with its own
 * title bar and loading view; the others use the logo progress bar).
 */
public class LibModel {
    private final String appCode;

    public LibModel(String appCode) {
        this.appCode = appCode == null ? "" : appCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppType() {
        return appCode;
    }

    /** "progress_ssx" for the app_ssx host, else "progress_duia". */
    public String getProgressType() {
        return "app_ssx".equals(appCode) ? "progress_ssx" : "progress_duia";
    }
}

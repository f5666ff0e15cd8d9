package com.evdanix.lorlevia.utils;

/**
 * The web screen a page's script bridge (SupportJS) closes when the page asks to finish (PayWebViewActivity).
 */
public interface IInsuranceView {
    void finishActivity();
}

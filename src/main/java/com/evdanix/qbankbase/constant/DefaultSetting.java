package com.evdanix.qbankbase.constant;

import com.evdanix.qbanklib.api.LibConstants;

/**
 * The question bank's host-set defaults by name: each entry reads the value the host put in
 * {@link LibConstants} when asked, so a later change there is seen here.
 */
public enum DefaultSetting {
    DEFAULT_SKU, DEFAULT_SUBJECT, DEFAULT_SKU_NAME, DEFAULT_SUB_NAME, IS_SHOW_QUESTION_BUTTON, HOME_ITEM_SLIDE_ENABLE;

    public int getCode() {
        switch (this) {
            case DEFAULT_SKU:
                return LibConstants.DEFAULT_SKU;
            case DEFAULT_SUBJECT:
                return LibConstants.DEFAULT_SUBJECT;
            default:
                return 0;
        }
    }

    public String getName() {
        switch (this) {
            case DEFAULT_SKU_NAME:
                return LibConstants.DEFAULT_SKU_NAME;
            case DEFAULT_SUB_NAME:
                return LibConstants.DEFAULT_SUB_NAME;
            default:
                return name();
        }
    }

    public boolean isEnabled() {
        switch (this) {
            case IS_SHOW_QUESTION_BUTTON:
                return LibConstants.IS_SHOW_QUESTION_BUTTON;
            case HOME_ITEM_SLIDE_ENABLE:
                return LibConstants.HOME_ITEM_SLIDE_ENABLE;
            default:
                return false;
        }
    }
}

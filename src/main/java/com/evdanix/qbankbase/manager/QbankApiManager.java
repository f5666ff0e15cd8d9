package com.evdanix.qbankbase.manager;

/**
 * The question bank's host settings under the name some class screens import; its members are those
 * of {@link com.evdanix.qbankbase.api.QbankApiManager}.
 */
public class QbankApiManager extends com.evdanix.qbankbase.api.QbankApiManager {
}

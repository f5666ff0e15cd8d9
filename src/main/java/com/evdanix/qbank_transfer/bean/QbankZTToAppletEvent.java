package com.evdanix.qbank_transfer.bean;

/**
 * Asks the host to open the past-papers mini program instead of the question bank's own list.
 */
public class QbankZTToAppletEvent {
}

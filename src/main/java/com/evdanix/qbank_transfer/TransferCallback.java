package com.evdanix.qbank_transfer;

/**
 * The callback of the question bank's requests made through QbankTransferHelper: the answer's
 * data as JSON, or onError.
 */
public interface TransferCallback<T> extends Callback2<T> {
}

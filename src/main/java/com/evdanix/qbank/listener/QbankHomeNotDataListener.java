package com.evdanix.qbank.listener;

import android.os.Parcelable;

/**
 * Tells the page that holds a practice list that the list came back empty; handed to the list
 * fragment in its arguments.
 */
public interface QbankHomeNotDataListener extends Parcelable {
    void noData();
}

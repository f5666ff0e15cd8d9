/*
 * Holds the screen-state and toast LiveData that the base activity and fragment observe, with one
 * setter per state constant.
 */
package com.evdanix.qbank.base;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

public class QbankBaseViewModel extends ViewModel {
    /**
     * The base classes' switch matches these six values. The activity uses -1 as its no-state
     * marker, so that value must stay unused here.
     */
    public static final int STATE_SHOW_PROGRESS = 1;
    public static final int STATE_SHOW_CANCELABLE_PROGRESS = 2;
    public static final int STATE_DISMISS_PROGRESS = 3;
    public static final int STATE_SHOW_CONTENT = 4;
    public static final int STATE_SHOW_EMPTY = 5;
    public static final int STATE_SHOW_ERROR = 6;
    // 状态LiveData
    protected MediatorLiveData<Integer> stateLiveData = new MediatorLiveData<>();

    // Toast消息LiveData
    public MediatorLiveData<String> toastLiveData = new MediatorLiveData<>();


    public void dismissProgress() {
        // LiveData.setValue throws when called off the main thread, so every setter in this class
        // must be called on the main thread.
        stateLiveData.setValue(STATE_DISMISS_PROGRESS);
    }

    public void showContent() {
        stateLiveData.setValue(STATE_SHOW_CONTENT);
    }

    public void showError() {
        stateLiveData.setValue(STATE_SHOW_ERROR);
    }

    public void showProgress() {
        stateLiveData.setValue(STATE_SHOW_PROGRESS);
    }

    public void showCancelableProgress() {
        stateLiveData.setValue(STATE_SHOW_CANCELABLE_PROGRESS);
    }

    public void showEmpty() {
        stateLiveData.setValue(STATE_SHOW_EMPTY);
    }

    public void showToast(String s) {
        toastLiveData.setValue(s);
    }
}

package com.evdanix.qbank.bean.livedata;

import androidx.lifecycle.MutableLiveData;

import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity;

/**
 * Shares the wrong-question and favourites list between the list screens and the answer screen:
 * the answer screen posts the pages it loaded (mReceiver names the list that takes them), and
 * sets change after a collect, remove or submit so the lists reload instead.
 */
public class ListLiveDataManager {
    private static ListLiveDataManager instance;

    public MutableLiveData<WrongTopicNewsetEntity> mListLiveData = new MutableLiveData<>();
    public int mPageNum = 1;
    public int mReceiver = 0;
    public boolean change = false;

    public static synchronized ListLiveDataManager getInstance() {
        if (instance == null) {
            instance = new ListLiveDataManager();
        }
        return instance;
    }

    public boolean isChange() { return change; }

    public void setChange(boolean change) { this.change = change; }

    /** Forgets the shared list, as when a list screen closes. */
    public void resetData() {
        mListLiveData = new MutableLiveData<>();
        mPageNum = 1;
        mReceiver = 0;
        change = false;
    }
}

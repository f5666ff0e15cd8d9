/*
 * Contract between the recite pages' model and view. Each Model call takes a lifecycle provider,
 * an id and a parameter map, and reports through a QBankHttpObserver. The view also has
 * QBankProgressView's progress calls, and shows the list, an empty state or a new collect state.
 */
package qbankcontract;

import com.evdanix.qbank.bean.EmptyVo;
import com.evdanix.qbank.bean.recite.ReciteCollectASVo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import qbank.http.QBankHttpObserver;
import qbank.http.QBankProgressView;

/** The recite pages of an exam point: its collected or remembered entries, and collecting one. */
public interface ReciteContract2 {

    interface Model {
        /**
         * The observer gets an EmptyVo, so the response carries no data to read.
         */
        void submitReciteCollect(LifecycleProvider<ActivityEvent> provider, String id, HashMap<String, Object> jsonMap,
                                 QBankHttpObserver<EmptyVo> observer);

        void fetchReciteCollectList(LifecycleProvider<ActivityEvent> provider, String id, HashMap<String, Object> jsonMap,
                                    QBankHttpObserver<ReciteCollectASVo> observer);

        /**
         * Same arguments and result type as fetchReciteCollectList.
         */
        void fetchReciteCollectCount(LifecycleProvider<ActivityEvent> provider, String id, HashMap<String, Object> jsonMap,
                                     QBankHttpObserver<ReciteCollectASVo> observer);
    }

    interface ReciteView extends QBankProgressView {
        void showEmptyView();

        void showCollectList(ReciteCollectASVo data);

        void onCollectStateChanged(int collectState);
    }
}

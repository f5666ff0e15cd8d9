/*
 * Pairs the request side of the collected-entry list with the view it fills. Requester sends a
 * parameter map and hands the wrapped AiCollectListVo to an Rx Observer, and the view shows that
 * list or an error.
 */
package qbankcontract;

import com.evdanix.qbank.bean.OldQbankBaseModle;
import com.evdanix.qbank.bean.recite.AiCollectListVo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import io.reactivex.Observer;

/** The exam points holding collected entries, or remembered ones (the paged request). */
public interface ReciteCollectContract {

    interface Requester {
        /**
         * The provider lets the request be bound to the activity's lifecycle, and the result or
         * error reaches the observer.
         */
        void fetchAiCollectList(LifecycleProvider<ActivityEvent> provider, HashMap<String, Object> jsonMap,
                                Observer<OldQbankBaseModle<AiCollectListVo>> observer);

        void fetchAiCollectListPage(LifecycleProvider<ActivityEvent> provider, HashMap<String, Object> jsonMap,
                                    Observer<OldQbankBaseModle<AiCollectListVo>> observer);
    }

    interface ReciteCollectView {
        void showCollectList(AiCollectListVo voList);

        void showCollectListError();
    }
}

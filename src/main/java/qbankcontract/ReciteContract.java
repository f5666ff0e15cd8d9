package qbankcontract;

import com.evdanix.qbank.bean.OldQbankBaseModle;
import com.evdanix.qbank.bean.recite.AiExampointListVo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import io.reactivex.Observer;

/** The recite home: the exam points of the AI point ids with the collected and remembered counts. */
public interface ReciteContract {

    interface Requester {
        void fetchAiExampoints(LifecycleProvider<ActivityEvent> provider, HashMap<String, Object> jsonMap,
                               Observer<OldQbankBaseModle<AiExampointListVo>> observer);
    }

    interface AiExampointView {
        void showExampointList(AiExampointListVo voList);
    }
}

package qbankcontract;

import com.evdanix.qbank.bean.EmptyVo;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

import qbank.http.QBankHttpObserver;

/** One recite page: marking its entry remembered (type 1) or not (type 0). */
public interface ReciteContract3 {

    interface Model {
        void deleteReciteCollect(LifecycleProvider<?> provider, String id, HashMap<String, Object> jsonMap,
                                 QBankHttpObserver<EmptyVo> observer);
    }

    interface ReciteCallback {
        void onDeleteSuccess(int type);
    }
}

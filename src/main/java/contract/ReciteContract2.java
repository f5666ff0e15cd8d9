package contract;

import com.evdanix.qbank.bean.recite.ReciteCollectASVo;

/** The recite pages as QbankRecitePageActivity names them, joined to the view its presenter reports to. */
public interface ReciteContract2 {

    interface ReciteView extends qbankcontract.ReciteContract2.ReciteView {
        void onReciteListLoaded(ReciteCollectASVo reciteCollectASVo);

        @Override
        default void showCollectList(ReciteCollectASVo data) {
            onReciteListLoaded(data);
        }

        /** No entries: the page shows its empty state (an answer with an empty list). */
        @Override
        default void showEmptyView() {
            onReciteListLoaded(new ReciteCollectASVo());
        }

        /** A failed request leaves the pages as they are (the request's dialog is closed). */
        @Override
        default void onRequestFailed() {
        }
    }
}

package contract;

import com.evdanix.qbank.bean.recite.AiExampointListVo;

/**
 * The recite home and one recite page as their screens name them; each joins the view its presenter
 * reports to (qbankcontract).
 */
public interface ReciteContract {

    interface AiExampointView extends qbankcontract.ReciteContract.AiExampointView {
        void showReciteData(AiExampointListVo listVo);

        void showNetError();

        @Override
        default void showExampointList(AiExampointListVo voList) {
            showReciteData(voList);
        }
    }

    interface ReciteCallback extends qbankcontract.ReciteContract3.ReciteCallback {
        void onRememberResult(int type);

        void onNetworkError();

        @Override
        default void onDeleteSuccess(int type) {
            onRememberResult(type);
        }
    }
}

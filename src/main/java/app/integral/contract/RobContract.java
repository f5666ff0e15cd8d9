/*
 * Pairs one view with one model. RobModel fetches data by activity id, user id or process instance
 * id and reports back through MVPModelCallbacks. RobView shows details, results, records, counts,
 * toasts and loading state.
 */
package app.integral.contract;

import com.evdanix.integral.entity.ConversionEntity;
import com.evdanix.integral.entity.RedActivityEntity;
import com.evdanix.integral.entity.RobEntity;
import com.evdanix.integral.entity.RobRobRecordEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public interface RobContract {

    interface RobView {
        void showToast(String msg);

        void showRobDetail(RobEntity rob);

        void showRobRecord(RobRobRecordEntity rob);

        /**
         * Result, failure and success each take the whole RobEntity, so the view can render from
         * it.
         */
        void showRobResult(RobEntity rob);

        void showRobFailure(RobEntity rob);

        void showRedActivity(RedActivityEntity result);

        void refreshRobState();

        void showRobSuccess(RobEntity rob);

        void showLoading();

        void dismissLoading();

        void showRemainingCount(Integer data);

        void showConversion(ConversionEntity data);

        void onRobEmpty();
    }

    interface RobModel {
        void loadRob(String robActivityId, int userId, MVPModelCallbacks<RobEntity> callbacks);

        void loadRobRecord(int userId, MVPModelCallbacks<RobRobRecordEntity> callbacks);

        void loadConversion(String robActivityId, int count, int userId, MVPModelCallbacks<ConversionEntity> callbacks);

        /**
         * The model yields a list, but RobView.showRedActivity takes a single entity, so the
         * caller must pick or loop over entries.
         */
        void loadRedActivities(String processInstanceId, MVPModelCallbacks<List<RedActivityEntity>> callbacks);

        void loadRobCount(MVPModelCallbacks<Integer> callbacks);
    }
}

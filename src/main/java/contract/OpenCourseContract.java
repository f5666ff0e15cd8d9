package contract;

import com.evdanix.opencourse.info.model.OpenCourseInfoEntity;
import com.evdanix.tool_core.entity.SyteTroEntity;

import java.util.ArrayList;

import callback.ResultCallback;
import listener.HomeSectionListener;

/**
 * The open course detail page (mvp): the page shows a course's detail, its subscription state and
 * the red-packet notes; the model asks the server for the detail and toggles a subscription.
 */
public interface OpenCourseContract {

    interface OpenCourseView extends HomeSectionListener {
        void noNet();

        void hideWait();

        void showWait();

        void showOpenCourseInfo(OpenCourseInfoEntity entity);

        void updateOpenClass(SyteTroEntity syteTroEntity);

        void updateSubscribeState(int num, int liveState, int subState, int replay);

        void showLivingRedDialog(ArrayList<String> values);
    }

    interface OpenCourseModel {
        void changeOpenClassNum(long id, int state, ResultCallback callBack);

        void getOpenCourseInfoByNet(long liveId, long vip, ResultCallback listener);
    }
}

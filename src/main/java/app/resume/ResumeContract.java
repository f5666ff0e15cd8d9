/*
 * View and picker callbacks for a resume screen: the view shows messages, a wait state,
 * job-intention and school data, and the picker reports a chosen school through a ResultCallback.
 */
package app.resume;

import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;

import callback.ResultCallback;

public interface ResumeContract {
    interface ResumeView {
        void showMessage(String message);

        void showWait(String message);

        void showWelbeVex(ResumeJobIntensionBean bean);

        void showSchoolInfo(SchoolInfoBean bean);

        void hideWait(String message);
    }

    interface SchoolPicker {
        void onSchoolPicked(SchoolInfoBean bean, ResultCallback callback);
    }
}

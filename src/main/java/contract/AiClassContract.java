package contract;

import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.MengKeLiveInfo;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;

import tormevel.model.TormeVelDataSource;

/**
 * A class's chapter page (cyleria/ui/tormevel ChapterFragmentNew) and its presenter TormeVelPresenter.
 */
public interface AiClassContract {

    /** The class data the presenter asks for (TormeVelModel). */
    interface AiClassDataSource extends TormeVelDataSource {
    }

    /** A chapter page's lessons: what to do once a lesson's extra info or live info has come. */
    interface AiClassView {
        void playCourse(CourseBean course, CourseExtraInfoBean info);

        void openQbankHomework(CourseBean course, CourseExtraInfoBean extraInfo);

        void playAliyunVideo(CourseExtraInfoBean extraInfo, MengKeLiveInfo liveInfo, CourseBean course);
    }

    /** A course list the presenter serves without lesson callbacks. */
    interface CourseView {
    }
}

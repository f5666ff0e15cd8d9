package bridge;

import com.evdanix.lorlevia.utils.XNHelper;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.tool_core.entity.SyteTroEntity;

import app.facade.UserInfoHelper;

/**
 * What the open course pages ask of the app: open an open course's live room or its replay, and
 * whether the title's right button shows (consult or share). The app may hand in its own callback;
 * until it does, the live and replay rooms open through the live module's entry
 * (APPLivingVodHelper), and the right button stays hidden (no setting turns it on).
 */
public class OpenCourseBridge {

    public interface OpenCourseCallback {
        void toOciLiving(SyteTroEntity entity);

        void toOciRecord(SyteTroEntity entity);

        boolean isShowRecentShareOrZx();

        boolean isZxOrShare(long skuId);

        void startXN();

        String getWhichZX();

        int getMsgNum();

        int getMqMsgNum();
    }

    private static final OpenCourseBridge INSTANCE = new OpenCourseBridge();

    private OpenCourseCallback callback = new LivingRoomCallback();

    public static OpenCourseBridge getInstance() {
        return INSTANCE;
    }

    public OpenCourseCallback getCallback() {
        return callback;
    }

    public void setCallback(OpenCourseCallback callback) {
        this.callback = callback;
    }

    /** An open course as the live module's lesson: live (1) or open-course replay (4), shareable (1024). */
    static APPLivingVodBean lessonOf(SyteTroEntity data, int action) {
        APPLivingVodBean bean = new APPLivingVodBean();
        bean.setAction(action, 1024);
        bean.isLogin = UserInfoHelper.isLogin2();
        if (bean.isLogin) {
            bean.userID = (int) UserInfoHelper.getUserId2();
            bean.username = UserInfoHelper.getUserName2();
            bean.picUrl = UserInfoHelper.getUserPic2();
        }
        bean.id = data.getId().intValue();
        bean.classID = data.getId().intValue();
        bean.courseId = data.getId();
        bean.title = data.getTitle();
        bean.startTime = data.getStartTime();
        bean.endTime = data.getEndTime();
        bean.skuID = (int) data.getSkuId();
        // operator 1 is the CC room (64), any other the video room (32)
        if (data.getOperatorCompany() == 1) {
            bean.setAction(64);
            bean.liveId = data.getCcliveId();
            bean.vodPlayUrl = data.getCcliveId();
            bean.vodccLiveId = data.getRecordRoomId();
            bean.vodccRecordId = data.getCcPlaybackId();
        } else {
            bean.setAction(32);
            bean.liveId = data.getLiveId();
            bean.vodPlayUrl = data.getRecordRoomId();
            bean.vodPostChatID = data.getLiveId();
        }
        return bean;
    }

    private static class LivingRoomCallback implements OpenCourseCallback {
        @Override
        public void toOciLiving(SyteTroEntity entity) {
            APPLivingVodHelper.jumpLivingSDK(lessonOf(entity, 1));
        }

        @Override
        public void toOciRecord(SyteTroEntity entity) {
            APPLivingVodHelper.jumpLivingHuiFang(lessonOf(entity, 4));
        }

        @Override
        public boolean isShowRecentShareOrZx() {
            return false;
        }

        @Override
        public boolean isZxOrShare(long skuId) {
            return false;
        }

        @Override
        public void startXN() {
        }

        @Override
        public String getWhichZX() {
            return XNHelper.getWhichZX();
        }

        @Override
        public int getMsgNum() {
            return XNHelper.getMsgNum();
        }

        @Override
        public int getMqMsgNum() {
            return XNHelper.getMqMsgNum();
        }
    }
}

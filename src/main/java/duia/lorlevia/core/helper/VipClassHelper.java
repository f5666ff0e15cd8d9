package duia.lorlevia.core.helper;

import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.VipClassEntity;

/**
 * The user's VIP classes as the app's core database keeps them (VIP_CLASS_ENTITY, one row per class,
 * keyed by the class id).
 */
public class VipClassHelper {

    /** The stored class with this id, or null when the user has none. */
    public static VipClassEntity getVipClass(int classId) {
        return DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().load((long) classId);
    }

    /** A lesson of the small (interview) classroom, not of the big class. */
    public static boolean isSmallClass(Lesson lesson) {
        return "INTERVIEW_CLASS".equals(lesson.getClassroomType());
    }

    /** Whether the user is a VIP of the sku (bought its class): the live rooms then open as a member's. */
    public static boolean isSpecialSku(long skuId) {
        return UserHelper2.getInstance().isVipSku(skuId);
    }

    /** A face-to-face (interview) class: 1 when it is a temporary class, whose lessons the teacher books; 2 when not; 0 for other classes. */
    public static int getInterviewTag(VipClassEntity entity) {
        if (entity != null && "INTERVIEW_CLASS".equals(entity.getClassroomType())) {
            if (entity.getTempClass() == 1) {
                return 1;
            } else if (entity.getTempClass() == 0) {
                return 2;
            }
        }
        return 0;
    }
}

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
}

package duia.lorlevia.core.helper;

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
}

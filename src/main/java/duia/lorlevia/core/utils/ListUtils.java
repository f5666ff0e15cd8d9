package duia.lorlevia.core.utils;

import com.evdanix.tool_core.entity.SyteTroEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The older core's list helpers. */
public class ListUtils {

    /** A new list of the open classes, each class once (the first of the same id), none null. */
    public static List<SyteTroEntity> filter(List<SyteTroEntity> list) {
        List<SyteTroEntity> result = new ArrayList<>();
        Set<Long> ids = new HashSet<>();
        if (list != null) {
            for (SyteTroEntity entity : list) {
                if (entity != null && ids.add(entity.getId())) {
                    result.add(entity);
                }
            }
        }
        return result;
    }
}

package duia.lorlevia.core.utils;

import com.evdanix.tool_core.entity.SyteTroEntity;

import java.util.ArrayList;
import java.util.List;

/** Checks on the current sku's open classes for the older class and home pages. */
public class XNChecker {

    /** The open classes of the list that are live now (states 1), in list order; empty when none. */
    public static List<SyteTroEntity> getLivingList(List<SyteTroEntity> list) {
        List<SyteTroEntity> living = new ArrayList<>();
        if (list != null) {
            for (SyteTroEntity entity : list) {
                if (entity.getStates() == 1) {
                    living.add(entity);
                }
            }
        }
        return living;
    }
}

package duia.lorlevia.core.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.evdanix.tool_core.entity.SyteTroEntity;

import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.model.SingleSkuEntity;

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

    /**
     * Whether the exam has a consult of the configured kind (a web consult group for "1", a Meiqia id for
     * "2"). entry (the title's consult entry, which signs in when there is none) and place (the page) are
     * not read.
     */
    public static boolean isXn(TextView entry, SingleSkuEntity sku, String place) {
        boolean xn = false;
        if (sku != null) {
            String type = XNHelper.getXnType();
            if ("1".equals(type)) {
                xn = !TextUtils.isEmpty(sku.getXiaoneng());
            } else if ("2".equals(type)) {
                xn = !TextUtils.isEmpty(sku.getMeiQiaId());
            }
        }
        return xn;
    }
}

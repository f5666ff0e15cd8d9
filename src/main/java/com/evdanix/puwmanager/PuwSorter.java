/*
 * Sorts the popup queue in place for PuwManager: by priority alone when the home page is visible,
 * or by display scope and then priority when it is not.
 */
package com.evdanix.puwmanager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <pre>
 * PuwSorter.java
 * PopupWindow  Dialog  DialogFragment  Activity管理
 *
 * 弹窗排序具体实现
 */
public class PuwSorter {

    /**
     * 按照优先级从小到大排序
     */
    public void sortByPriority(List<ManagedPuw> puwList){
        // Ascending by priority; Collections.sort is stable, so items with equal priority keep
        // their current order.
        Collections.sort(puwList, new Comparator<ManagedPuw>(){
            @Override
            public int compare(ManagedPuw o1, ManagedPuw o2) {
                if (  o1.priority>o2.priority) {
                    return 1;
                } else if (o1.priority == o2.priority){
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    public void sortByDisplayScope(List<ManagedPuw> puwList){
        Collections.sort(puwList, new Comparator<ManagedPuw>(){
            @Override
            public int compare(ManagedPuw o1, ManagedPuw o2) {
                //若是显示范围不一样
                int re = o1.displayScope.getmPriority()-o2.displayScope.getmPriority();
                // Only the sign of each result matters to the comparator, so the values 3, -1, 2
                // and -2 carry no extra meaning. Example: HOME_PAGE priority 1 against ANY_WHERE
                // priority 9 gives 2 - 1 = 1, mapped to 3, so the ANY_WHERE item goes first.
                if (re != 0){
                    if (re > 0){
                        re = 3;
                    }else {
                       re = -1;
                    }
                }else {
                    //范围相同的情况下按优先级
                    re = o1.priority- o2.priority;
                    if (re != 0){
                        if (re>0){
                            re = 2;
                        }else {
                            re = -2;
                        }
                    }else {
                        re = 0;
                    }
                }

                return re;
            }
        });
    }
}

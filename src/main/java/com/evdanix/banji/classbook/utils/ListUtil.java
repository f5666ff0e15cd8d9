package com.evdanix.banji.classbook.utils;

import java.util.Collection;

public class ListUtil {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}

package com.evdanix.down.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The replay downloads' expected total sizes by vodId, recorded when a download is set up; the user's vip skus and
 * type.
 */
public class DownVodRegistry {
    public static Map<String, Integer> vodSizeMap = new HashMap<>();
    /** The skus of the user's vip classes (read from the stored user's resInfo, or set by the class vip table). */
    public static Map<Integer, Integer> vipMap;
    /** The signed-in user's type as the older generation keeps it (1 and 3 may download vip courses). */
    public static int userType;
}

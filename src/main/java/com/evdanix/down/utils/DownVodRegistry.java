package com.evdanix.down.utils;

import java.util.HashMap;
import java.util.Map;

/** The replay downloads' expected total sizes by vodId, recorded when a download is set up. */
public class DownVodRegistry {
    public static Map<String, Integer> vodSizeMap = new HashMap<>();
}

package duia.lorlevia.core.utils;

import com.evdanix.tool_core.entity.CityVersion;

import okhttp3.ResponseBody;

/** The older core's name for tool_core's DownJsonUtils (the city and map lists' download). */
public class DownJsonUtils {

    /** type: 7937 the city list, 7938 the map list (tool_core's TYPE_CITY, TYPE_MAP). */
    public static void download(CityVersion cityVersion, int type) {
        com.evdanix.tool_core.helper.DownJsonUtils.downloadJson(cityVersion, type);
    }

    public static boolean save(ResponseBody body, String path) {
        return com.evdanix.tool_core.helper.DownJsonUtils.writeToFile(body, path);
    }
}

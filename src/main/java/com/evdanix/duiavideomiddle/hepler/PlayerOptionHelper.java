package com.evdanix.duiavideomiddle.hepler;

import java.util.ArrayList;
import java.util.List;

/**
 * The decoder options the player's media manager is given for a definition (1 to 4). The build's media
 * manager (stubs/modulevideo) decodes nothing and takes no option, so the list is empty for each.
 */
public class PlayerOptionHelper {
    public static List<Object> getOptionModelList(int sourceType) {
        return new ArrayList<>();
    }
}

/*
 * Wraps a list of string-to-integer maps, passing null or empty lists through unchanged with no
 * check on keys or values.
 */
package com.evdanix.qbank.question_bank.bean;

import java.util.HashMap;
import java.util.List;

public class UserpaperUpdate {
    private List<HashMap<String,Integer>> lsitmap;

    public List<HashMap<String, Integer>> getLsitmap() {
        return lsitmap;
    }

    public void setLsitmap(List<HashMap<String, Integer>> lsitmap) {
        this.lsitmap = lsitmap;
    }
}

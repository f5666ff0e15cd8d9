/*
 * Wraps one list of OpenLive records, which is passed by reference and stays null until setLivings
 * is called.
 */
package com.evdanix.lorlevia.entity.business.openLive;

import java.util.ArrayList;

public class LivingArrys {
    private ArrayList<OpenLive> livings;

    public ArrayList<OpenLive> getLivings() {
        return livings;
    }

    public void setLivings(ArrayList<OpenLive> livings) {
        this.livings = livings;
    }
}

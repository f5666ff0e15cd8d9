package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassLearnReportBean implements Serializable {

    private int classAvg;
    private String myRateOfLearn;

    public int getClassAvg() {
        return classAvg;
    }

    public String getMyRateOfLearn() {
        return myRateOfLearn;
    }

}

package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Whether the student has filled in the roll card (classStudentDetail/getFill): 1 filled, 0 not.
 */
public class RollIsFillBean implements Serializable {

    private int isFill;

    public int getIsFill() {
        return isFill;
    }
}

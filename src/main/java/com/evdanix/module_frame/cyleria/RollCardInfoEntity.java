package com.evdanix.module_frame.cyleria;

import java.io.Serializable;

/**
 * The roll card (class check-in) state the home screen shows for a class.
 */
public class RollCardInfoEntity implements Serializable {
}

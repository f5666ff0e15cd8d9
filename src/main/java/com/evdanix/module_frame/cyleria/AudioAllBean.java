package com.evdanix.module_frame.cyleria;

import java.io.Serializable;

/**
 * The audio lessons of a class as the home screen keeps them.
 */
public class AudioAllBean implements Serializable {
}

package com.evdanix.lorlevia.ui.live;

/** The open-class screens' shared list choice: the public lives' state and the open lives' list type (2: coming). */
public class LiveState {
    public static int state = 1;
    public static int type = 1;
}

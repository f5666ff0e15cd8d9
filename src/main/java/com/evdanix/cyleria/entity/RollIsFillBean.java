package com.evdanix.cyleria.entity;

import java.io.Serializable;

public class RollIsFillBean implements Serializable {
}

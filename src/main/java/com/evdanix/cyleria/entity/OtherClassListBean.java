package com.evdanix.cyleria.entity;

import java.io.Serializable;

public class OtherClassListBean implements Serializable {
}

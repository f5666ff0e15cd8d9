package com.evdanix.cyleria.entity;

import java.io.Serializable;

public class MNCCDownInfoBean implements Serializable {
}

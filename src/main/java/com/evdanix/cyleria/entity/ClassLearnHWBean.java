package com.evdanix.cyleria.entity;

import java.io.Serializable;

public class ClassLearnHWBean implements Serializable {
}

package com.evdanix.cyleria.entity;

/**
 * The class's interview booking as the class module reads it: the older class module's bean
 * (com.evdanix.banji.entity.ClassInterViewBean, type 0 none, 1 open to book, else booked).
 */
public class ClassInterViewBean extends com.evdanix.banji.entity.ClassInterViewBean {
}

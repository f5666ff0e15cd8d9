/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.evdanix.cyleria.ui_new.course_home.bean;

public final class CourseHomeBeans {
}

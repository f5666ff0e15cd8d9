package com.evdanix.banji.entity;

import com.evdanix.cyleria.entity.MockExamRecordBean;

/**
 * The user's record of a class mock exam, under the older class module's name: the class module's
 * MockExamRecordBean.
 */
public class ClassMockExamRecordBean extends MockExamRecordBean {
}

/*
 * Carries a mutable list of class student ids as data.
 */
package com.evdanix.cyleria.entity

data class ClassesTopEntity(
    var classStudentIdList: MutableList<Int>
) {

}

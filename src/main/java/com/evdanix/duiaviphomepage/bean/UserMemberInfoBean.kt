/*
 * Holds one user's member record as a data class whose fields are all mutable and non-null.
 */
package com.evdanix.duiaviphomepage.bean

data class UserMemberInfoBean(
    var userId: Int,
    var userExperience: Int,
    var dayExperience: Int,
    var freezeExperience: Int,
    var freezeStatus: String,
    var expireTime: Long
)

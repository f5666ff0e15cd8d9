/*
 * Holds one privilege entry as a plain data class with generated equals, hashCode and copy.
 */
package com.evdanix.duiaviphomepage.bean

/**
 * Every field but lightIcon is a var, so changing one after construction can change the hash code.
 */
data class PrivilegeInfoBean(
    var id: Int,
    var title: String,
    var viceTitle: String,
    var privilegeType: Int,
    var sort: Int,
    val lightIcon: String,
    var DarkIcon: String,
    var welfareOnImg: String,
    var welfareOffImg: String,
    var privilegeValue: Int,
    var welfareTitle: String,
    var welfareType: Int,
    var integralCommodityId: Int,
    var customerServiceType: Int,
    var serviceStopStartDate: Long,
    var serviceStopEndDate: Long,
    var serviceTime: String,
    var rule: String,
    var memberMarkImg: String
)

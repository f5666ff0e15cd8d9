/*
 * Describes one member level with its images, title, icons and the experience range from
 * experienceMin to experienceMax; MemberPopUpBean carries it as memberLevelInfo.
 */
package com.evdanix.duiaviphomepage.bean

/**
 * Only privilegeInfos and privilegeDetailIds are nullable, so these two alone need null checks
 * when read.
 */
data class MemberLevelInfoBean(var firstImg: String,
                               var upImg: String,
                               var level: Int,
                               var title: String,
                               var titleNumber: String,
                               var titleIcon: String,
                               var levelIcon: String,
                               var experienceMin: Int,
                               var experienceMax: Int,
                               var privilegeInfos: List<PrivilegeInfoBean>?,
                               var privilegeDetailIds: List<Int>?)

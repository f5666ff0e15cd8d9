package com.evdanix.duiaviphomepage.bean

/**
 * 用户
 */
data class UserVipInfoBean (
    var userMemberInfo: UserMemberInfoBean?,
    var memberLevelInfo: MemberLevelInfoBean?
)

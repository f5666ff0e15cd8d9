package com.evdanix.cyleria.ui_new.course_home.bean

/**
 * One guarantee record for a term, with its type, sign-in, display and claim states as int codes.
 */
data class InsuranceBean(
    var insureId: Int,//记录id
    var insureStatus: Int,//保障状态
    var insureType: Int,//保障类型
    var periodId: Int,//学期id
    var signStatus: Int,//签到状态
    var signDate: Long,//签到日期
    var dataProcessStatus: Int,
    var showStatus: Int,//展示状态
    var claimStatus: Int//领取状态
)

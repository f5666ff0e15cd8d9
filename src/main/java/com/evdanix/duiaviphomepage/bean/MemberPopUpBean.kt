/*
 * Payload of getMemberPopUp: proUp flag, popUpType and non-null memberLevelInfo.
 */
package com.evdanix.duiaviphomepage.bean

data class MemberPopUpBean(var proUp: Boolean,
                           var popUpType: Int,
                           var memberLevelInfo: MemberLevelInfoBean)//等级信息

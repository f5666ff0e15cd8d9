package com.evdanix.duiba.luntan.giftgiving.entity

/**
 * Plain holder of the user's points data; every field keeps its default until the response fills
 * it, so 0 and null mean "not sent".
 */
class UserIntegral {
    var vip = 0//vip 0:普通用户  1:vip用户
    var mobileStatus = 0// 手机绑定状态：0 未绑定，1 已绑定
    var  money = 0 //奖学金 精确到个位
    var id: Long = 0//用户id
    var username: String? = null//用户名
    var email: String? = null//邮件
    var mobile: String? = null//手机号，当用户未绑定时，该字段为空

    var personBkg: String? = null  //个人背景，例如：白领>通信

    var  picUrl: String? = null//头像地址

    //头像挂件
    var medal: String? = null
}

/*
 * Holds one class forum record in mutable properties that all start at zero or null, so an
 * instance can be created empty and filled in field by field. Implementing Serializable lets the
 * whole record be passed in serialized form.
 */
package com.evdanix.community.entity

import java.io.Serializable

/**
 * class 实体类
 */
class ClassbbsInfoBean : Serializable {
    var id: Int = 0
    var classType: Int = 0
    var classId: Int = 0
    var skuId: Int = 0
    var bbsName: String? = null
    var openDate: Long = 0
    var closeDate: Long = 0
    var createTime: Long = 0
    var isShow: Int = 0
    var bgdUrl: String? = null
    var icon: String? = null
    var articleNum: Int = 0
    var quesNum: Int = 0
    var classBbsManagers: List<ClassBbsManagersBean>? = null
    /**
     * The element type is a star projection, so code reading the items must cast them itself.
     */
    var classBbsAds: MutableList<*>? = null

    override fun toString(): String {
        // Only the scalar fields are listed, in declaration order and with no separator between
        // entries; the two list fields are left out.
        return "ClassbbsInfoBean{" +
                "id:" + id +
                "classType:" + classType +
                "classId:" + classId +
                "skuId:" + skuId +
                "bbsName:" + bbsName +
                "openDate:" + openDate +
                "closeDate:" + closeDate +
                "createTime:" + createTime +
                "isShow:" + isShow +
                "bgdUrl:" + bgdUrl +
                "icon:" + icon +
                "articleNum:" + articleNum +
                "quesNum:" + quesNum +
                "}"
    }
}

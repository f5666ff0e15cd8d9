/*
 * Holds one share record as mutable, non-null properties: numeric ids plus text and link fields.
 */
package model

data class CommandShareInfo(
    var id: Int,
    var appId: Int,
    var skuId: Int,
    var shareTypeId: Int,
    var txTitle: String,
    var txContent: String,
    var txLink: String,
    var txUrl: String,
    var weiboLink: String,
    var weiboContent: String,
    var shareTypeName: String,
    var userOriLink : Int
)

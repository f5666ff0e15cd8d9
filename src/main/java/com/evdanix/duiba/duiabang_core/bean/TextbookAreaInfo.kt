/*
 * Carries a textbook area's image URL, two titles, book id and two string fields; only mainTitle
 * may be null.
 */
package com.evdanix.duiba.duiabang_core.bean

data class TextbookAreaInfo(
    var imgUrl: String,
    var mainTitle: String?,
    var assistantTitle: String,
    var bookId: Int,
    var hasUserArea: String,
    var isOpenAppMainPage: String)

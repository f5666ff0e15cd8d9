/*
 * Pairs a text sum with an integer current sum, default zero.
 */
package com.evdanix.duiba.luntan.reply.bean

data class ScoreBean(var sum: String, var curSum: Int=0)

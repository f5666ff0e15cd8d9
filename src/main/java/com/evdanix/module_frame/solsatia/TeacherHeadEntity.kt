/*
 * Mutable value holder that pairs a nullable image URL with a nullable id.
 */
package com.evdanix.module_frame.solsatia

data class TeacherHeadEntity(var imageUrl:String?,
                             var id:String?)

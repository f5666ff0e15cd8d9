/*
 * Serializable data holder for a status code, message, nullable generic payload and timestamp.
 */
package com.example.duia_customerService.base

import java.io.Serializable

data class BasicModel<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
    val timestamp: Long = 0
) : Serializable {
}

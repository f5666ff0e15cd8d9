// Stand-in for saf-kotlin-coroutines (not served): a_2.h() is the shrunk name of its UI (main-thread) dispatcher.
package com.safframework.kotlin.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object a_2 {
    @JvmStatic
    fun h(): CoroutineDispatcher = Dispatchers.Main
}

// Stand-in for saf-kotlin-coroutines (not served): UI is its UI (main-thread) dispatcher.
package com.safframework.kotlin.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val UI: CoroutineDispatcher = Dispatchers.Main

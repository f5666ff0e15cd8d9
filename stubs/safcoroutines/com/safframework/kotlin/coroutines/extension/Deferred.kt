// Stand-in for saf-kotlin-coroutines (not served): then runs the block on the main thread with the result.
package com.safframework.kotlin.coroutines.extension

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

infix fun <T> Deferred<T>.then(block: (T) -> Unit): Job =
    GlobalScope.launch(Dispatchers.Main) { block(this@then.await()) }

/*
 * Receives a String request result and discards it, since onResult is empty.
 */
package com.evdanix.qbank.ui.list.viewmodel

import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState

class StatusStringCallback : HttpObserver2<String>() {
    override fun onResult(result: ResultState<String>?) {

    }
}

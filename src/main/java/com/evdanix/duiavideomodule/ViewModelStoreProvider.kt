/*
 * Supplier that returns the given activity's ViewModelStore, looked up again on every invocation.
 */
package com.evdanix.duiavideomodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider constructor(
        private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Supplies the activity's ViewModelStore when invoked, so view models share its lifetime.
 */
package com.evdanix.duiavideomodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambdaF(private val activity: ComponentActivity): (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

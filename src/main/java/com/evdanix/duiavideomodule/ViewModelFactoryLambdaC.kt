/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked, for lazy view-model
 * creation.
 */
package com.evdanix.duiavideomodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambdaC(private val activity: ComponentActivity): (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}

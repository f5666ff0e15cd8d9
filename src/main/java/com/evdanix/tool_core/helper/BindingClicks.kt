package com.evdanix.tool_core.helper

import android.view.View
import com.evdanix.tool_core.base.Callbacks

/** Binds the view's clicks to the listener as BindingClickHelper.bindClicks does. */
fun View.bindingClick(listener: Callbacks.ClickListener) = BindingClickHelper.bindClicks(this, listener)

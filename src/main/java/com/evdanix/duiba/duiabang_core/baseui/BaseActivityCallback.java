/*
 * Declares a single callback that receives the clicked View.
 */
package com.evdanix.duiba.duiabang_core.baseui;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface BaseActivityCallback {

    void click(@NotNull View view);
}

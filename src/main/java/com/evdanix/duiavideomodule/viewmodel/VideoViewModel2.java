/*
 * Declares an AndroidX ViewModel subclass that adds no state or behavior of its own.
 */
package com.evdanix.duiavideomodule.viewmodel;

import androidx.lifecycle.ViewModel;

public class VideoViewModel2 extends ViewModel {



}

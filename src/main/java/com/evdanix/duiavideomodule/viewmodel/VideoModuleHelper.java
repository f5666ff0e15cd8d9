/*
 * Declares a final class in the video module's view-model package that has no fields or methods.
 */
package com.evdanix.duiavideomodule.viewmodel;

public final class VideoModuleHelper {
}

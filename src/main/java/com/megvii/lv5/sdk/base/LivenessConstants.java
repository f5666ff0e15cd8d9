/*
 * Declares no members; final, so it cannot be subclassed.
 */
package com.megvii.lv5.sdk.base;

public final class LivenessConstants {
}

package com.evdanix.living_sdk.living.ui.living.chain;

/**
 * A class lesson's start that first asks the student to share the lesson.
 */
public class ClassShareRequest extends PlayerRequest {
}

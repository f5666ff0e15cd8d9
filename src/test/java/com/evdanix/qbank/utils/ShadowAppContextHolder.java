package com.evdanix.qbank.utils;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * AppContextHolder reads the process's Application once into a static final field. On a phone that is the one
 * Application; Robolectric makes one per test in a JVM that keeps the field, so tests that go through the question
 * bank's router give it this test's Application.
 */
@Implements(AppContextHolder.class)
public class ShadowAppContextHolder {

    @Implementation
    protected static Application getApplication() {
        return RuntimeEnvironment.getApplication();
    }
}

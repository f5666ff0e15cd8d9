/*
 * Contract for initializing with an Application, with a callback that can be set to receive the
 * results.
 */
package com.evdanix.privacyguide.initcaller;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * PrivacyInitializer.java
 * 隐私合规
 *
 * SDK调用工具
 */
public interface PrivacyInitializer {

    void setInitCallback(@NotNull InitCallback initCallback);

    void init(@NotNull Application application);
}

/*
 * Contract for registering Executables and then starting them in one call.
 */
package com.evdanix.privacyguide.initcaller;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * InitCaller.java
 * 隐私合规
 *
 * SDK调用工具
 */
public interface InitCaller {
    void register(@NotNull Executable executable);

    void start();
}

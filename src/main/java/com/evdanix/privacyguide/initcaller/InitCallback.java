/*
 * Callback contract that reports an initialization's success message, or its failure message with
 * the exception.
 */
package com.evdanix.privacyguide.initcaller;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * InitCallback.java
 * 隐私合规
 *
 * SDK回调接口
 */
public interface InitCallback {
    void onSuccess(@NotNull String msg);

    void onFailure(@NotNull String msg, @NotNull Exception exception);
}

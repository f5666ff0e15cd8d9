package privacy.filter;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Activity过滤器
 */
public interface ActivityFilter {
    /**
     * 是否需要拦截该{@code Activity}
     *
     * @return {@code true} 拦截；{@code false} 不拦截
     */
    boolean accepts(@NotNull Activity activity);
}

package duia.lorlevia.core.impl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @功能描述：公共类
 */
public interface ICommon {
    /**
     * tab标记
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TabFlag {
    }

    /**
     * 开班情况
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OPENCLASSSTATE {
    }
}

package duia.lorlevia.login.core.helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method LoginProxyDispatcher calls once the login it asked for has finished; the method
 * takes the position string and runs only for its own loginPosition.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SuccessLoginAfter {
    String loginPosition();
}

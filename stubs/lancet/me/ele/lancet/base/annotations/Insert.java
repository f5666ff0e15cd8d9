// Stand-in for the Lancet AOP annotations (me.ele.lancet, a compile-time Gradle plug-in, not served): they only mark
// hook methods; no weaving happens here, so a hook runs only where the program calls it directly.
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Insert {
    String value();

    boolean mayCreateSuper() default false;
}

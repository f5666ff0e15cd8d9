// Stand-in for uistatus (com.fengchen.uistatus, not served): the annotation that marks an int as a page state.
package com.fengchen.uistatus.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface UiStatus {
}

package com.bellavo.daojia.analyse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a page (Activity/Fragment) for analytics: page name and page-view key,
 * with variants used when the page is in free-shipping mode.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YpAnalyse {
    String name() default "";

    String pvKey() default "";

    String freeShippingName() default "";

    String freeShippingPvKey() default "";
}

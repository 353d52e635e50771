/*
 * Runtime-visible marker for method parameters that carries a required name and an encoded flag,
 * which defaults to false.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EncodedQuery {
    boolean encoded() default false;

    String value();
}

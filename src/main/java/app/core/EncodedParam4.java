/*
 * Runtime-visible marker for method parameters, carrying a value string and an encoding name that
 * defaults to "binary", so reflection can read both.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EncodedParam4 {
    String encoding() default "binary";

    String value() default "";
}

/*
 * Runtime-visible parameter annotation carrying an encoding name, so reflection can read it from
 * method parameters.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@Documented
public @interface EncodingHint {

    /**
     * A parameter annotated without a value reports "binary".
     */
    String encoding() default "binary";

}

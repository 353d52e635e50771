/*
 * Declares an annotation for method parameters that stays visible at runtime; its single boolean
 * member is false whenever a use omits it.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter annotation carrying an {@code encoded} flag.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EncodedParam3 {
  boolean encoded() default false;
}

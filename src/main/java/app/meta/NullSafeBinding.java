/*
 * Runtime-retained annotation for types and fields that carries a class and a null-safety flag
 * defaulting to true.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafeBinding {
    Class<?> value();

    boolean nullSafe() default true;
}

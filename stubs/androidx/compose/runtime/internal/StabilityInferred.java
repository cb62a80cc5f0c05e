/*
 * Stand-in for Compose's StabilityInferred marker (androidx.compose.runtime.internal), which the Compose compiler
 * writes on classes. The app uses only this annotation, so the Compose runtime is not a dependency.
 */
package androidx.compose.runtime.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface StabilityInferred {
    int parameters();
}

/*
 * Function0 that does nothing and returns Unit.INSTANCE, for use where a no-argument Kotlin
 * callback is required.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

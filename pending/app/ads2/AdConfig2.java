/*
 * Static shared state: a scope object, an app id, a cache map, and a holder built lazily by
 * ValueFactory(12) on first access.
 */
package app.ads2;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.ValueFactory;

public abstract class AdConfig2 {
    public static final kotlin.collections.E_2 scope = kotlin.collections.K_2.d();
    public static String appId;
    public static Map cache;
    public static final Lazy holder = LazyKt.lazy(new ValueFactory(12));
}

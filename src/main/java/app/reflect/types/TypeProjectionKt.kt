/*
 * Wraps a KType in an invariant KTypeProjection through an extension function.
 */
package app.reflect.types

import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

public fun KType.createInvariant(): KTypeProjection = KTypeProjection(KVariance.INVARIANT, this)

/*
 * Each numeric kind selects one action on the dispatcher's target, and the single argument is cast
 * to the type that kind expects. Kinds that assign a field or register builder elements return
 * Unit. Kinds 19, 21, 25 and 26 return a rendered string. Any kind not listed throws
 * UnsupportedOperationException. A kind paired with a target or argument of the wrong type fails
 * with ClassCastException at its first cast.
 */
package app.floating

// Parked in pending/, out of the build: the kinds R8 merged into LambdaDispatcher that are library
// code nothing in the app reaches (kinds 11, 12 and 17 to 27: kotlinx.serialization descriptor
// builders, JSON tree encoding, collection and type-projection toString). LambdaDispatcher throws
// UnsupportedOperationException for them.

import kotlin.collections.CollectionsKt
import kotlin.reflect.KTypeProjection

/**
 * The when is an expression, so the last value of each branch is what the caller receives, and
 * setter branches end in Unit for that reason.
 */
internal fun LambdaDispatcher.invokeLibraryKind(arg: Any?): Any? = when (kind) {
        11 -> {
            (target as L0.D_2).h = arg as V0.a_2
            Unit
        }
        12 -> (target as L0.I_2).f(arg as L0.c_2)
        // Adds two elements to the builder in order: type, then value. The value element is a
        // descriptor named kotlinx.serialization.Polymorphic<...> around the text returned by e()
        // on serializer.a. Last, the serializer's b is copied onto the builder.
        17 -> {
            // Formats one element as name, colon, descriptor text. For example, index 0 with f[0]
            // = "id" gives "id: " followed by g[0].f(). An index outside f throws.
            val builder = arg as ac.a_2
            target as Yb.a_2
            builder.b = kotlin.collections.D_2.n
            // Registers exactly three elements, first, second and third, in that order, taken from
            // the descriptors of the target's a, b and c serializers.
            Unit
        }
        18 -> {
            // The check compares by identity, so a collection that contains itself prints "(this
            // Collection)" instead of recursing into itself. Any other element, null included,
            // goes through toString().
            val builder = arg as ac.a_2
            S3.d_2.y(kotlin.jvm.internal.I_2.a)
            ac.a_2.a(builder, "type", cc.o0_2.b)
            val serializer = target as Yb.e_2
            ac.a_2.a(
                builder,
                "value",
                com.facebook.applinks.b_2.d(
                    "kotlinx.serialization.Polymorphic<" + (serializer.a as kotlin.jvm.internal.i_2).e() + ">",
                    ac.i_2.b,
                    arrayOf<ac.g_2>(),
                ),
            )
            builder.b = serializer.b
            Unit
        }
        19 -> {
            val index = arg as Int
            val descriptor = target as ac.h_2
            "${descriptor.f[index]}: ${descriptor.g[index].f()}"
        }
        20 -> {
            val annotations = (target as Yb.a_2).c as kotlin.collections.D_2
            val builder = arg as ac.a_2
            builder.b = annotations
            Unit
        }
        21 -> {
            val index = arg as Int
            val descriptor = target as cc.b0_2
            "${descriptor.e[index]}: ${descriptor.h(index).f()}"
        }
        22 -> {
            val builder = arg as ac.a_2
            val serializer = target as cc.p0_2
            ac.a_2.a(builder, "first", serializer.a.descriptor)
            ac.a_2.a(builder, "second", serializer.b.descriptor)
            ac.a_2.a(builder, "third", serializer.c.descriptor)
            Unit
        }
        23 -> {
            val node = arg as dc.m_2
            val encoder = target as ec.y_2
            encoder.N(node, CollectionsKt.L(encoder.a_5) as String)
            Unit
        }
        24 -> {
            (target as kotlin.jvm.internal.E_2).n = arg as dc.m_2
            Unit
        }
        25 -> if (arg === (target as kotlin.collections.a_2)) "(this Collection)" else arg.toString()
        // Renders a type projection as "*", "T", "in T" or "out T"
        26 -> {
            val projection = arg as KTypeProjection
            target as kotlin.jvm.internal.M_2
            // A null variance marks the star projection, so "*" is returned without looking at the
            // type.
            if (projection.a == null) {
                "*"
            } else {
                val type = projection.b
                // When the type is present its a(true) text is used. A null type makes the safe
                // call yield null, and toString() then gives "null".
                val typeString: String = type?.a(true) ?: type.toString()
                val variance = projection.a
                // The variance ordinal goes through the lookup table. The table values 1, 2 and 3
                // choose the plain, in and out forms, and any other value throws lb.n_2.
                val index = if (variance == null) -1 else kotlin.jvm.internal.L_2.`$SwitchMap$Gb$m_2`[variance.ordinal]
                when (index) {
                    1 -> typeString
                    2 -> "in $typeString"
                    3 -> "out $typeString"
                    else -> throw lb.n_2(0)
                }
            }
        }
        27 -> (target as kotlin.text.i_2).d(arg as Int)
        else -> throw UnsupportedOperationException()
}

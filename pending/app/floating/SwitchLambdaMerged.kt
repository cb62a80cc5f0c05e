/*
 * Applies one single-argument transformation chosen by kind. Kinds 22 and 23 look up a serializer
 * for a serialization context, and kind 23 also makes the result nullable. Kind 27 registers JSON
 * element descriptors on a builder, and kind 28 prints a map entry as a quoted key, a colon and
 * the value. Kind 7 only checks that its input is non-null and returns the provider's default
 * factory result. Any unlisted kind throws UnsupportedOperationException.
 */
package app.floating

// Parked in pending/, out of the build: the SwitchLambda kinds that are library code, not the app's:
// kotlinx.serialization internals (serializer lookup 22/23, descriptor building 26/27, JSON map
// entry printing 28) and a provider default-factory call (7). Nothing in the app creates these
// kinds; SwitchLambda now throws for them.

import app.descriptors.DescriptorBuilder
import app.io.IoUtils
import app.json.DeferredDescriptor
import app.json.JsonDescriptorSupplier
import app.json.JsonNode
import app.jsonformat.JsonEscapes
import app.platform.SerializerUtil
import app.provider.Providers
import app.reflect.types.SerializationContext
import app.serialization.PolymorphicSerializerHolder
import app.serializers.SerializerLookup

class SwitchLambdaMerged(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            7 -> {
                // A null input throws NullPointerException here, before the factory is called.
                input!!
                return Providers.defaultFactory.invoke()
            }
            22 -> {
                input as SerializationContext
                // A direct lookup wins. Only when it returns null and the context is polymorphic
                // is a PolymorphicSerializerHolder built; otherwise the result is null.
                return SerializerLookup.findSerializer(input) ?: if (SerializerUtil.isPolymorphic(input)) PolymorphicSerializerHolder(input) else null
            }
            23 -> {
                input as SerializationContext
                val serializer = SerializerLookup.findSerializer(input) ?: if (SerializerUtil.isPolymorphic(input)) PolymorphicSerializerHolder(input) else null
                // Same lookup as kind 22, except that a found serializer passes through
                // makeNullable, and a null result stays null.
                return serializer?.let { IoUtils.makeNullable(it) }
            }
            26 -> {
                // Only casts the input, so a wrong type throws ClassCastException and nothing is
                // added.
                input as DescriptorBuilder
                Unit
            }
            27 -> {
                input as DescriptorBuilder
                // Five elements are added in this order, each wrapped in DeferredDescriptor. The
                // first three come from SwitchSupplier cases 27 to 29 and the last two from
                // JsonDescriptorSupplier 0 and 1.
                DescriptorBuilder.addElement(input, "JsonPrimitive", DeferredDescriptor(SwitchSupplier(27)))
                DescriptorBuilder.addElement(input, "JsonNull", DeferredDescriptor(SwitchSupplier(28)))
                DescriptorBuilder.addElement(input, "JsonLiteral", DeferredDescriptor(SwitchSupplier(29)))
                DescriptorBuilder.addElement(input, "JsonObject", DeferredDescriptor(JsonDescriptorSupplier(0)))
                DescriptorBuilder.addElement(input, "JsonArray", DeferredDescriptor(JsonDescriptorSupplier(1)))
                Unit
            }
            28 -> {
                input as Map.Entry<*, *>
                val key = input.key as String
                val element = input.value as JsonNode?
                val STRING = StringBuilder()
                JsonEscapes.appendQuoted(STRING, key)
                // StringBuilder.append of a null element writes "null", so a JsonNull-less null
                // value still prints as key:null.
                return STRING.append(':').append(element).toString()
            }
            else -> throw UnsupportedOperationException()
        }
    }
}

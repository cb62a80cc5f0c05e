package io.fields;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;


/// Reads values of arbitrary types, element by element, within a container.
public interface ValueReader {
    /// Returns a reader for the value at [index] in the [innerDesc].
    MessageReader getNestedReader(SerialDescriptor innerDesc, int index);

    /**
     * getNestedReader, getChar, getByte and getShort take a d0_2 descriptor, while every other
     * method here takes g_2, so callers need the matching descriptor type.
     */
    int getCount(SerialDescriptor innerDesc);

    /// Gets the boolean value at [index].
    boolean getBoolean(SerialDescriptor innerDesc, int index);

    /// Gets the char value at [index].
    char getChar(SerialDescriptor innerDesc, int index);

    /// Gets the byte value at [index].
    byte getByte(SerialDescriptor innerDesc, int index);

    /// Gets the short value at [index].
    short getShort(SerialDescriptor innerDesc, int index);

    /// Gets the int value at [index].
    int getInt(SerialDescriptor innerDesc, int index);

    /// Gets the long value at [index].
    long getLong(SerialDescriptor innerDesc, int index);

    /// Gets the float value at [index].
    float getFloat(SerialDescriptor innerDesc, int index);

    /// Gets the double value at [index].
    double getDouble(SerialDescriptor innerDesc, int index);

    /// Gets the string value at [index].
    String getString(SerialDescriptor innerDesc, int index);

    /// Gets the object value at [index] by means of [converter].
    ///
    /// @param innerDesc   Descriptor of the container.
    /// @param index       Index of the value.
    /// @param converter   Converter to use for the value.
    /// @param defaultType Value passed along with the converter.
    Object getObjectWithDefault(
            SerialDescriptor innerDesc,
            int index,
            KSerializer converter,
            Object defaultType
    );

    /// Gets the object value at [index] by means of [converter].
    Object getObjectValue(SerialDescriptor innerDesc, int index, KSerializer converter, Object type);

    /**
     * Returns the same C6.b_2 type as MessageReader.getType.
     */
    SerializersModule getType();

    /**
     * Takes no index, unlike the getters.
     */
    void skipField(SerialDescriptor serialDesc);

}

package io.fields;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;


/// Receives values of arbitrary types, element by element, within a container.
public interface ValueWriter {
    /// Creates a nested writer for the value at [index] in [innerDesc].
    MessageWriter getNestedWriter(SerialDescriptor innerDesc, int index);

    /**
     * setRepeated takes value, index, descriptor, the reverse of the other setters. Value and
     * index are both ints, so swapped arguments still compile. getNestedWriter, setChar, setByte
     * and setShort take d0_2 instead of g_2.
     */
    boolean hasField(SerialDescriptor innerDesc);

    /// Sets the boolean [value] at [index].
    void setBoolean(SerialDescriptor innerDesc, int index, boolean value);

    /// Sets the char [value] at [index].
    void setChar(SerialDescriptor innerDesc, int index, char value);

    /// Sets the byte [value] at [index].
    void setByte(SerialDescriptor innerDesc, int index, byte value);

    /// Sets the short [value] at [index].
    void setShort(SerialDescriptor innerDesc, int index, short value);

    /// Sets the int [value] at [index].
    void setRepeated(int value, int index, SerialDescriptor innerDesc);

    /// Sets the long [value] at [index].
    void setLong(SerialDescriptor innerDesc, int index, long value);

    /// Sets the float [value] at [index].
    void setFloat(SerialDescriptor innerDesc, int index, float value);

    /// Sets the double [value] at [index].
    void setDouble(SerialDescriptor innerDesc, int index, double value);

    /// Sets the string [value] at [index].
    void setString(SerialDescriptor innerDesc, int index, String value);

    /// Sets the object [value] at [index] by means of [type].
    void setObject(SerialDescriptor innerDesc, int index, KSerializer type, Object value);

    /// Sets the object [value] at [index] by means of [encoder].
    void setObjectWithDefault(
            SerialDescriptor innerDesc, int index,
            KSerializer encoder,
            Object value
    );

    /**
     * Takes no index, unlike the setters.
     */
    void clearField(SerialDescriptor innerDesc);

}

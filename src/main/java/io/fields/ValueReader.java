package io.fields;

import ac.g_2;

import cc.d0_2;

/// Reads values of arbitrary types, element by element, within a container.
public interface ValueReader {
    /// Returns a reader for the value at [index] in the [innerDesc].
    MessageReader getNestedReader(d0_2 innerDesc, int index);

    /**
     * getNestedReader, getChar, getByte and getShort take a d0_2 descriptor, while every other
     * method here takes g_2, so callers need the matching descriptor type.
     */
    int getCount(g_2 innerDesc);

    /// Gets the boolean value at [index].
    boolean getBoolean(g_2 innerDesc, int index);

    /// Gets the char value at [index].
    char getChar(d0_2 innerDesc, int index);

    /// Gets the byte value at [index].
    byte getByte(d0_2 innerDesc, int index);

    /// Gets the short value at [index].
    short getShort(d0_2 innerDesc, int index);

    /// Gets the int value at [index].
    int getInt(g_2 innerDesc, int index);

    /// Gets the long value at [index].
    long getLong(g_2 innerDesc, int index);

    /// Gets the float value at [index].
    float getFloat(g_2 innerDesc, int index);

    /// Gets the double value at [index].
    double getDouble(g_2 innerDesc, int index);

    /// Gets the string value at [index].
    String getString(g_2 innerDesc, int index);

    /// Gets the object value at [index] by means of [converter].
    ///
    /// @param innerDesc   Descriptor of the container.
    /// @param index       Index of the value.
    /// @param converter   Converter to use for the value.
    /// @param defaultType Value passed along with the converter.
    Object getObjectWithDefault(
            g_2 innerDesc,
            int index,
            Yb.c_2 converter,
            Object defaultType
    );

    /// Gets the object value at [index] by means of [converter].
    Object getObjectValue(g_2 innerDesc, int index, Yb.c_2 converter, Object type);

    /**
     * Returns the same C6.b_2 type as MessageReader.getType.
     */
    C6.b_2 getType();

    /**
     * Takes no index, unlike the getters.
     */
    void skipField(g_2 serialDesc);

}

package io.fields;

import ac.g_2;

import cc.d0_2;

/// Receives values of arbitrary types, element by element, within a container.
public interface ValueWriter {
    /// Creates a nested writer for the value at [index] in [innerDesc].
    MessageWriter getNestedWriter(d0_2 innerDesc, int index);

    /**
     * setRepeated takes value, index, descriptor, the reverse of the other setters. Value and
     * index are both ints, so swapped arguments still compile. getNestedWriter, setChar, setByte
     * and setShort take d0_2 instead of g_2.
     */
    boolean hasField(g_2 innerDesc);

    /// Sets the boolean [value] at [index].
    void setBoolean(g_2 innerDesc, int index, boolean value);

    /// Sets the char [value] at [index].
    void setChar(d0_2 innerDesc, int index, char value);

    /// Sets the byte [value] at [index].
    void setByte(d0_2 innerDesc, int index, byte value);

    /// Sets the short [value] at [index].
    void setShort(d0_2 innerDesc, int index, short value);

    /// Sets the int [value] at [index].
    void setRepeated(int value, int index, g_2 innerDesc);

    /// Sets the long [value] at [index].
    void setLong(g_2 innerDesc, int index, long value);

    /// Sets the float [value] at [index].
    void setFloat(g_2 innerDesc, int index, float value);

    /// Sets the double [value] at [index].
    void setDouble(g_2 innerDesc, int index, double value);

    /// Sets the string [value] at [index].
    void setString(g_2 innerDesc, int index, String value);

    /// Sets the object [value] at [index] by means of [type].
    void setObject(g_2 innerDesc, int index, Yb.c_2 type, Object value);

    /// Sets the object [value] at [index] by means of [encoder].
    void setObjectWithDefault(
            g_2 innerDesc, int index,
            Yb.c_2 encoder,
            Object value
    );

    /**
     * Takes no index, unlike the setters.
     */
    void clearField(g_2 innerDesc);

}

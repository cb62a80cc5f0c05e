package io.fields;

import ac.g_2;

/**
 * Write-side counterpart of MessageReader. This getNestedWriter needs only a g_2 descriptor, while
 * ValueWriter.getNestedWriter needs a d0_2 descriptor and an index.
 */
public interface MessageWriter {
    /// Creates a nested writer for the [descriptor].
    MessageWriter getNestedWriter(g_2 descriptor);

    /**
     * Takes the same descriptor and index as getWriterAt but returns nothing.
     */
    void reset(g_2 descriptor, int index);

    /// Gets the value writer for the [descriptor].
    ValueWriter getWriter(g_2 descriptor);

    /// Sets an int [value].
    void setInt(int value);

    /// Sets a boolean [value].
    void setBoolean(boolean value);

    /// Sets a char [value].
    void setChar(char value);

    /// Sets a byte [value].
    void setByte(byte value);

    /// Sets a short [value].
    void setShort(short value);

    /// Sets a long [value].
    void setLong(long value);

    /// Sets a float [value].
    void setFloat(float value);

    /// Sets a double [value].
    void setDouble(double value);

    /// Sets a string [value].
    void setString(String value);

    /// Sets an object [value] by means of [innerDesc].
    void setObject(Yb.c_2 innerDesc, Object value);

    /// Get the type of this message
    C6.b_2 getType();

    /// Gets the value writer for the [desc] with the given [index].
    ValueWriter getWriterAt(g_2 desc, int index);

    void finish();

}

package io.fields;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Write-side counterpart of MessageReader. This getNestedWriter needs only a g_2 descriptor, while
 * ValueWriter.getNestedWriter needs a d0_2 descriptor and an index.
 */
public interface MessageWriter {
    /// Creates a nested writer for the [descriptor].
    MessageWriter getNestedWriter(SerialDescriptor descriptor);

    /**
     * Takes the same descriptor and index as getWriterAt but returns nothing.
     */
    void reset(SerialDescriptor descriptor, int index);

    /// Gets the value writer for the [descriptor].
    ValueWriter getWriter(SerialDescriptor descriptor);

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
    void setObject(KSerializer innerDesc, Object value);

    /// Get the type of this message
    SerializersModule getType();

    /// Gets the value writer for the [desc] with the given [index].
    ValueWriter getWriterAt(SerialDescriptor desc, int index);

    void finish();

}

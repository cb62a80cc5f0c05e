package io.fields;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Reads single values directly and hands out ValueReader and child MessageReader instances for g_2
 * descriptors. MessageWriter is the write side.
 */
public interface MessageReader {
    /// Reads a value by means of [converter].
    Object getValue(KSerializer converter);

    /// Gets the value reader for [innerDesc].
    ValueReader getReader(SerialDescriptor innerDesc);

    /// Returns a reader for the [descriptor].
    MessageReader getChild(SerialDescriptor descriptor);

    boolean isSet();

    int getIndex();

    /// @return type of this reader
    SerializersModule getType();

    /// Gets a byte value.
    byte getByte();

    /// Gets a boolean value.
    boolean getBoolean();

    /// Gets a char value.
    char getChar();

    /// Gets a short value.
    short getShort();

    /// Gets a string value.
    String getString();

    /// Gets a long value.
    long getLong();

    /// Gets a float value.
    float getFloat();

    /// Gets a double value.
    double getDouble();

    int getCount(SerialDescriptor descriptor);

}
